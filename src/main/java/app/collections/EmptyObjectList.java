/*
 * The shared immutable empty list.
 */
package app.collections;

import java.util.AbstractList;
import java.util.RandomAccess;

final class EmptyObjectList extends AbstractList<Object> implements RandomAccess {
    /**
     * One shared instance serves every caller; the private constructor keeps it the only one.
     */
    static final EmptyObjectList EMPTY = new EmptyObjectList();

    private EmptyObjectList() {
    }

    @Override
    public Object get(int index) {
        // Every index is out of range because size is always zero, so even index 0 throws.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
