/*
 * Stand-in for the SDK's internal async job (outside code that can't be had), the job picked by
 * kind. Kind 9 is the warm-up job: it waits for (or starts) the run of its generation on the
 * launcher and returns that run's future.
 */
package com.google.android.gms.internal.ads;

import app.tabs.TabLauncher;

import com.google.common.util.concurrent.ListenableFuture;

import futures.AsyncSupplier;

public class s5_2 implements AsyncSupplier {
    private final int generation;
    private final int kind;
    private final TabLauncher launcher;

    public s5_2(int generation, int kind, TabLauncher launcher) {
        this.generation = generation;
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public ListenableFuture call() {
        switch (kind) {
            case 9:
                return launcher.getOrWaitVersion(generation);
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
