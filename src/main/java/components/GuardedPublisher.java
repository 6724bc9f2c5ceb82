/*
 * The EventPublisher handed out by a dependency gate: it passes an event on to the container's
 * publisher only when the event's class is in the allowed set, and refuses any other.
 */
package components;

import events.EventPublisher;

import java.util.Set;

public class GuardedPublisher implements EventPublisher {
    private final Set allowedTypes;
    private final EventPublisher delegate;

    public GuardedPublisher(Set allowedTypes, EventPublisher delegate) {
        this.allowedTypes = allowedTypes;
        this.delegate = delegate;
    }

    @Override
    public void publish(Object event) {
        if (!allowedTypes.contains(event.getClass())) {
            throw new IllegalArgumentException("Attempting to publish an undeclared event " + event.getClass().getName() + ".");
        }
        delegate.publish(event);
    }
}
