/*
 * Stand-in for the SDK's internal warm-up recovery (outside code that can't be had): after the
 * previous run failed, it waits for (or starts) the run of its own generation on the launcher.
 */
package com.google.android.gms.internal.measurement;

import app.tabs.TabLauncher;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class ye implements AsyncFunction {
    private final TabLauncher launcher;
    private final int generation;

    public ye(TabLauncher launcher, int generation) {
        this.launcher = launcher;
        this.generation = generation;
    }

    @Override
    public ListenableFuture apply(Object thrown) {
        // the failure itself is not needed: a new run for this generation replaces it
        return launcher.getOrWaitVersion(generation);
    }
}
