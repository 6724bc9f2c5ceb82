/*
 * Holds the dispatcher that SessionTask kind 1 forwards to.
 */
package app.plugin;

import app.dispatch.Dispatcher;

public final class DispatcherHolder {
    public final Dispatcher dispatcher;

    public DispatcherHolder(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
