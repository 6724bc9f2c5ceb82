/*
 * Stand-in for the consent SDK's precondition helper (outside code that can't be had): c() throws
 * when a value that must be there is null.
 */
package com.google.android.gms.internal.consent_sdk;

public class h0_2 {
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException("Required value was null.");
        }
    }
}
