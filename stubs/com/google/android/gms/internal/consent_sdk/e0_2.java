/*
 * Stand-in for the consent SDK's background executor (outside code that can't be had). Nothing
 * here runs tasks on it (w30 only keeps it), so it is a plain object.
 */
package com.google.android.gms.internal.consent_sdk;

public class e0_2 {
}
