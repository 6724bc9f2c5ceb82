/*
 * An immutable map, kept in a Guava ImmutableMap: the timeline last seen for each tracked period id.
 * It is built through an EntryCollector.
 */
package immutable;

import app.tabs.EntryCollector;

import com.google.common.collect.ImmutableMap;

public class FrozenMap {
    private final ImmutableMap<Object, Object> entries;

    public FrozenMap(ImmutableMap<Object, Object> entries) {
        this.entries = entries;
    }

    public static EntryCollector builder() {
        return new EntryCollector();
    }

    public Object get(Object key) {
        return entries.get(key);
    }
}
