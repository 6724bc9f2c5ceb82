/*
 * The native objects that the Dart side knows, each under a numeric id, looked up both ways.
 * Identity decides: two equal objects are still two instances.
 */
package app.webview;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public final class InstanceManager {
    private final Map<Object, Long> ids = new IdentityHashMap<>();
    private final Map<Long, Object> instances = new HashMap<>();
    private long nextId;

    public synchronized long addInstance(Object instance) {
        Long id = this.ids.get(instance);
        if (id == null) {
            id = this.nextId++;
            this.ids.put(instance, id);
            this.instances.put(id, instance);
        }
        return id;
    }

    public synchronized boolean containsInstance(Object instance) {
        return this.ids.containsKey(instance);
    }

    public synchronized Long getIdentifier(Object instance) {
        return this.ids.get(instance);
    }

    public synchronized Object getInstance(long id) {
        return this.instances.get(id);
    }
}
