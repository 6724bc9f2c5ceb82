/*
 * Stand-in for the SDK's internal trace helpers (outside code that can't be had): a(supplier)
 * wraps a supplier with the current trace into a g5_2 task body.
 */
package com.google.android.gms.internal.measurement;

import futures.AsyncSupplier;

public final class xf {
    /** A trace flag that warmUp reads and does not use; nothing here sets it. */
    public static int a;

    public static g5_2 a(AsyncSupplier supplier) {
        return new g5_2(gf.a(), supplier);
    }
}
