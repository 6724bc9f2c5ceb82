/*
 * Stand-in for the SDK's internal trace context (outside code that can't be had): the trace that
 * was current when async work was scheduled, put back by g5_2 and cd while that work runs.
 */
package com.google.android.gms.internal.measurement;

public final class wf {
}
