/*
 * Stand-in for the consent SDK's provider interface (outside code that can't be had): zzb()
 * yields the provided value.
 */
package com.google.android.gms.internal.consent_sdk;

public interface c7 {
    Object zzb();
}
