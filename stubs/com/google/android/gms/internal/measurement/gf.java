/*
 * Stand-in for the SDK's internal trace holder (outside code that can't be had): the current trace
 * of each thread, which a fresh thread starts with its own.
 */
package com.google.android.gms.internal.measurement;

public final class gf {
    private static final ThreadLocal<wf> current = ThreadLocal.withInitial(wf::new);

    public static wf a() {
        return current.get();
    }

    /** Makes trace current and returns the one it replaced, so the caller can put that back. */
    static wf b(wf trace) {
        wf previous = current.get();
        current.set(trace);
        return previous;
    }
}
