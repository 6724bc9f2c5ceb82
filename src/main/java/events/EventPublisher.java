/*
 * The event-publishing dependency; a dependency gate wraps it so that it publishes only the event
 * types the gate allows.
 */
package events;

public interface EventPublisher {
    void publish(Object event);
}
