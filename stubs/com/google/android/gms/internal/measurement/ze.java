/*
 * Stand-in for the SDK's internal warm-up result (outside code that can't be had): the future that
 * warmUp returns for one generation. ListenerTask kind 3 settles it with the run's outcome.
 */
package com.google.android.gms.internal.measurement;

import app.tabs.TabLauncher;

import futures.BaseFuture;

public class ze extends BaseFuture {

    /** The launcher and generation only name the run it reports; nothing reads them back. */
    public ze(TabLauncher launcher, int generation) {
    }
}
