/*
 * Provides listOf, which wraps a non-empty varargs array as a fixed-size list backed by that array
 * and returns the shared EmptyObjectList.EMPTY for no elements.
 */
package app.collections;

import checks.ArgumentChecks;

import java.util.Arrays;
import java.util.List;

public abstract class ObjectLists extends ArgumentChecks {
    protected ObjectLists() {
        super(0);
    }

    public static List listOf(Object... elements) {
        if (elements.length > 0) {
            return Arrays.asList(elements);
        }
        return EmptyObjectList.EMPTY;
    }
}
