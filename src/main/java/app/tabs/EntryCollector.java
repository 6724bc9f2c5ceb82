/*
 * Collects the entries of a FrozenMap in insertion order.
 */
package app.tabs;

import com.google.common.collect.ImmutableMap;

import immutable.FrozenMap;

public final class EntryCollector {
    private final ImmutableMap.Builder<Object, Object> entries = ImmutableMap.builder();

    public void put(Object key, Object value) {
        entries.put(key, value);
    }

    // With rejectDuplicates a key put twice throws IllegalArgumentException; without, the last
    // value put for it wins.
    public FrozenMap build(boolean rejectDuplicates) {
        return new FrozenMap(rejectDuplicates ? entries.buildOrThrow() : entries.buildKeepingLast());
    }
}
