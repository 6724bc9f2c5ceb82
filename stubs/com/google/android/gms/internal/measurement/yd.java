/*
 * Stand-in for the measurement SDK's account constants (outside code that can't be had): the shared
 * account, which storage URIs write as "shared".
 */
package com.google.android.gms.internal.measurement;

import android.accounts.Account;

public final class yd {
    public static final Account a = new Account("shared", "shared");

    private yd() {
    }
}
