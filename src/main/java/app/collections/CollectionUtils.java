/*
 * Collection helpers.
 */
package app.collections;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    // An initial capacity for a list built from elements: their count when it is known, else 10.
    public static int sizeOrDefault(Iterable elements) {
        return elements instanceof Collection ? ((Collection) elements).size() : 10;
    }

    public static int capacityFor(List elements) {
        return sizeOrDefault(elements);
    }
}
