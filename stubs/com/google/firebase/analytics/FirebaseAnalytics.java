/*
 * Stand-in for the analytics SDK's entry object (outside code that can't be had): it exposes its
 * measurement core as a.
 */
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.c7;

public class FirebaseAnalytics {
    public final c7 a = new c7();
}
