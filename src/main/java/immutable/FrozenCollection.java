/*
 * The base of the frozen collections: read-only (AbstractCollection refuses add and remove) and
 * viewable as a list.
 */
package immutable;

import java.util.AbstractCollection;

public abstract class FrozenCollection extends AbstractCollection<Object> {
    public abstract FrozenListView asList();
}
