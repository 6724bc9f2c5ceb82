/*
 * Stand-in for the consent SDK's configuration store (outside code that can't be had; named after
 * the local TabLauncher.zzb() keeps it in). w30 only keeps it, so it holds nothing.
 */
package com.google.android.gms.internal.consent_sdk;

public class h_2 {
}
