/*
 * Stand-in for the consent SDK's provider of the consent source (outside code that can't be had):
 * a d7_2 holding a ConsentSource, which zzb() returns as such.
 */
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentSource;

public class g_2 extends d7_2 {
    public g_2(ConsentSource value) {
        super(value);
    }

    @Override
    public ConsentSource zzb() {
        return (ConsentSource) value;
    }
}
