/*
 * Stand-in for the SDK's internal warm-up listener (outside code that can't be had): it carries the
 * supplier (D) and executor (E) that getOrWaitVersion starts runs with. It runs when the completion
 * future is done, and then lets both go, so later waiters follow the completion future instead.
 */
package com.google.android.gms.internal.measurement;

public class wc implements Runnable {
    public Object D;
    public Object E;

    @Override
    public void run() {
        D = null;
        E = null;
    }
}
