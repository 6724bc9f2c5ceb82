/*
 * Owns the default tint mode. Its class lock guards ColorFilterCache.
 */
package tint;

import android.graphics.PorterDuff;

public final class TintManager {
    // Source-in keeps the drawable's shape (its alpha) and paints it in the tint colour.
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private TintManager() {
    }
}
