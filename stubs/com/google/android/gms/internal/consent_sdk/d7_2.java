/*
 * Stand-in for a consent SDK provider of a value (outside code that can't be had): a plain
 * holder whose zzb() returns the value it was built with.
 */
package com.google.android.gms.internal.consent_sdk;

public class d7_2 implements c7 {
    public final Object value;

    public d7_2(Object value) {
        this.value = value;
    }

    @Override
    public Object zzb() {
        return value;
    }
}
