/*
 * Time unit conversions.
 */
package units;

public final class TimeUnits {
    private TimeUnits() {
    }

    /**
     * For example, 5 ms gives 5000 µs; the product wraps for inputs beyond Long.MAX_VALUE / 1000.
     */
    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
