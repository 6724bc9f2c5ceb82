/*
 * Range helpers.
 */
package app.ranges;

import app.progressions.IndexRange;

public final class RangeUtils {
    private RangeUtils() {
    }

    // The half-open range start until end: empty when end is not above start.
    public static IndexRange until(int start, int end) {
        return new IndexRange(start, end - 1);
    }
}
