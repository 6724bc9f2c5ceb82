/*
 * Colour arithmetic for tint lists.
 */
package color;

import android.graphics.Color;

public final class ColorMixer {
    private ColorMixer() {
    }

    /**
     * Source-over alpha compositing: the overlay painted on the base. An opaque overlay gives the
     * overlay, a transparent one the base.
     */
    public static int composite(int overlay, int base) {
        int overlayAlpha = Color.alpha(overlay);
        int baseAlpha = Color.alpha(base);
        // the base shows through only where the overlay leaves it uncovered
        int alpha = 255 - (255 - baseAlpha) * (255 - overlayAlpha) / 255;
        return Color.argb(alpha,
                channel(Color.red(overlay), overlayAlpha, Color.red(base), baseAlpha, alpha),
                channel(Color.green(overlay), overlayAlpha, Color.green(base), baseAlpha, alpha),
                channel(Color.blue(overlay), overlayAlpha, Color.blue(base), baseAlpha, alpha));
    }

    private static int channel(int overlay, int overlayAlpha, int base, int baseAlpha, int alpha) {
        if (alpha == 0) {
            return 0;
        }
        return (255 * overlay * overlayAlpha + base * baseAlpha * (255 - overlayAlpha)) / (alpha * 255);
    }
}
