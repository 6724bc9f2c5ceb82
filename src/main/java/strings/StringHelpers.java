/*
 * String helpers for building messages and paths.
 */
package strings;

import java.util.Iterator;

public final class StringHelpers {
    private StringHelpers() {
    }

    // The error for an element that the iterator should not have had.
    public static RuntimeException unexpectedElement(Iterator elements) {
        return new IllegalStateException("Unexpected element: " + elements.next());
    }

    // Adds both numbers and the length of the text ("null" for null); used to size builders.
    public static int addLength(int size, int extra, String text) {
        return size + extra + String.valueOf(text).length();
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
        return builder.toString();
    }
}
