/*
 * An immutable list, kept in a Guava ImmutableList: the queue of period ids, and the transforms
 * that buildUri joins.
 */
package immutable;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public class FrozenList extends FrozenCollection {
    /**
     * One shared empty instance, so every call to empty() returns the same object.
     */
    private static final FrozenList EMPTY = new FrozenList(ImmutableList.of());

    final ImmutableList<Object> items;

    FrozenList(ImmutableList<Object> items) {
        this.items = items;
    }

    public static FrozenList empty() {
        return EMPTY;
    }

    /**
     * ImmutableList.copyOf copies the array, so later writes to the caller's array do not show
     * here, and it throws NullPointerException if any element is null.
     */
    public static FrozenList of(Object... items) {
        return new FrozenList(ImmutableList.copyOf(items));
    }

    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }

    @Override
    public boolean contains(Object item) {
        return items.contains(item);
    }

    @Override
    public FrozenListView asList() {
        // Each call makes a new view over the same ImmutableList, without copying the elements.
        return new FrozenListView(items);
    }
}
