/*
 * Media helpers: a description of the device and value scaling with a chosen rounding.
 */
package media;

import android.os.Build;

import com.google.common.math.LongMath;

import java.math.RoundingMode;

public final class MediaUtil {
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    // value * multiplier / divisor, rounded by mode.
    public static long scaleValue(long value, long multiplier, long divisor, RoundingMode mode) {
        return LongMath.divide(value * multiplier, divisor, mode);
    }
}
