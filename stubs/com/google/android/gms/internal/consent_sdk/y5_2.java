/*
 * Stand-in for a consent SDK provider of the form loader (outside code that can't be had): a plain
 * holder whose zzb() returns the value it was built with.
 */
package com.google.android.gms.internal.consent_sdk;

public class y5_2 implements c7 {
    public final Object value;

    public y5_2(Object value) {
        this.value = value;
    }

    @Override
    public Object zzb() {
        return value;
    }
}
