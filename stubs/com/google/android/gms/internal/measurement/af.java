/*
 * Stand-in for the SDK's internal versioned waiter (outside code that can't be had): the future of
 * one getOrWaitVersion call, holding the version it waits for in J.
 */
package com.google.android.gms.internal.measurement;

import futures.BaseFuture;

public class af extends BaseFuture {
    public final int J;

    public af(int targetVersion) {
        this.J = targetVersion;
    }
}
