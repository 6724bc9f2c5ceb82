/*
 * Array helpers.
 */
package app.collections;

import app.functions.ConstantTransform;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static Set toSet(Object[] elements) {
        Set set = new LinkedHashSet<>();
        for (Object element : elements) {
            set.add(element);
        }
        return set;
    }

    // Each byte goes through transform, and the pieces are joined with separator; defaults says
    // that no prefix, postfix or limit is given.
    public static String joinToString(byte[] bytes, String separator, ConstantTransform transform, int defaults) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(transform.apply(bytes[i]));
        }
        return builder.toString();
    }
}
