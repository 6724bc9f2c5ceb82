/*
 * A set builder: its elements are the keys of the backing map, which can be frozen. EMPTY is a
 * shared frozen empty set that callers put in place of an empty result.
 */
package collect;

public class BuildableSet {
    public static final BuildableSet EMPTY = new BuildableSet();

    static {
        EMPTY.backing.readOnly = true;
    }

    public final BuildableMap backing = new BuildableMap();

    public void add(Object element) {
        backing.put(element, element);
    }

    public void addAll(BuildableSet other) {
        for (Object element : other.backing.entries.keySet()) {
            add(element);
        }
    }

    public void removeAll(BuildableSet other) {
        for (Object element : other.backing.entries.keySet()) {
            backing.remove(element);
        }
    }
}
