/*
 * Stand-in for the SDK's internal traced recovery function (outside code that can't be had): given
 * the failure of a previous run, it calls the wrapped ye inside the trace captured when it was
 * made and returns ye's future.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class cd implements AsyncFunction {
    private final wf trace;
    private final ye recovery;

    /** kind 4, the only one used, is this traced recovery. */
    public cd(int kind, wf trace, ye recovery) {
        this.trace = trace;
        this.recovery = recovery;
    }

    @Override
    public ListenableFuture apply(Object thrown) throws Exception {
        wf previous = gf.b(trace);
        try {
            return recovery.apply(thrown);
        } finally {
            gf.b(previous);
        }
    }
}
