/*
 * Stand-in for the consent SDK's thread holder (outside code that can't be had): the main-thread
 * Handler and the background executor, held statically.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public class f0_2 {
    public static Handler a = new Handler(Looper.getMainLooper());
    public static e0_2 b = new e0_2();
}
