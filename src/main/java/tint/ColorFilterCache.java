/*
 * The colour filters used for tinting, one per colour and mode, so drawables tinted alike share
 * one filter. Callers hold the TintManager.class lock, which makes the lookup and the insert one
 * step.
 */
package tint;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

public final class ColorFilterCache {
    // Only a few tint colours are in use at a time.
    private static final LruCache<Long, PorterDuffColorFilter> FILTERS = new LruCache<>(6);

    private ColorFilterCache() {
    }

    public static PorterDuffColorFilter getFilter(int color, PorterDuff.Mode mode) {
        // The mode in the high half and the colour in the low half: no two pairs share a key.
        Long key = (long) mode.ordinal() << 32 | color & 0xffffffffL;
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
