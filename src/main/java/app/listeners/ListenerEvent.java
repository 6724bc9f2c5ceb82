/*
 * An event delivered to each listener in turn.
 */
package app.listeners;

public interface ListenerEvent {
    void invoke(Object listener);
}
