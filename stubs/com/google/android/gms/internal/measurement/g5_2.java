/*
 * Stand-in for the SDK's internal traced task body (outside code that can't be had): it calls the
 * wrapped supplier inside the trace captured when it was made and returns the supplier's future.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

public class g5_2 implements AsyncCallable {
    private final wf trace;
    private final AsyncCallable supplier;

    public g5_2(wf trace, AsyncCallable supplier) {
        this.trace = trace;
        this.supplier = supplier;
    }

    @Override
    public ListenableFuture call() throws Exception {
        wf previous = gf.b(trace);
        try {
            return supplier.call();
        } finally {
            gf.b(previous);
        }
    }
}
