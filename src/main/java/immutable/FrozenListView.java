/*
 * The list view of a frozen collection: a FrozenList over the same elements.
 */
package immutable;

import com.google.common.collect.ImmutableList;

public class FrozenListView extends FrozenList {
    FrozenListView(ImmutableList<Object> items) {
        super(items);
    }
}
