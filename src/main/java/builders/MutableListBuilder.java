/*
 * A growable list that readOnly freezes: checkMutable, and so every add, throws once it is set.
 * length is the element count; EMPTY is a shared frozen empty list.
 */
package builders;

import java.util.AbstractList;
import java.util.ArrayList;

public class MutableListBuilder extends AbstractList {
    public static final MutableListBuilder EMPTY = new MutableListBuilder(0);

    static {
        EMPTY.readOnly = true;
    }

    private final ArrayList elements;
    public boolean readOnly;
    public int length;

    public MutableListBuilder(int capacity) {
        elements = new ArrayList(capacity);
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return length;
    }

    // AbstractList's add and addAll come here.
    @Override
    public void add(int index, Object element) {
        checkMutable();
        elements.add(index, element);
        length++;
    }
}
