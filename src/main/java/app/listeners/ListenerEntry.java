/*
 * One registered listener: released entries are skipped, flags collects the flags it was
 * notified with, and notified marks that it has been notified at least once.
 */
package app.listeners;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerEntry {
    public final Object listener;
    public final Set<Integer> flags = new CopyOnWriteArraySet<>();
    public boolean released;
    public boolean notified;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
