/*
 * Resolves the theme's colour attributes for tinting (as a colour, in its disabled form or as a
 * list) and holds the state sets that the tint lists are built from.
 */
package tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public final class ThemeAttrs {
    public static final int[] DISABLED_STATES = {-android.R.attr.state_enabled};
    public static final int[] PRESSED_STATES = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATES = {android.R.attr.state_focused};
    public static final int[] CHECKED_STATES = {android.R.attr.state_checked};
    // A set with no states matches every state, so it serves as a list's last, default entry.
    public static final int[] EMPTY_STATES = new int[0];

    private ThemeAttrs() {
    }

    public static int getThemeColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }

    /**
     * The colour with its alpha scaled by the theme's android:disabledAlpha.
     */
    public static int getDisabledThemeColor(Context context, int attr) {
        TypedValue disabledAlpha = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledAlpha, true);
        int color = getThemeColor(context, attr);
        int alpha = Math.round(Color.alpha(color) * disabledAlpha.getFloat());
        return alpha << 24 | color & 0xffffff;
    }

    /**
     * Null when the theme does not set the attribute; a plain colour gives a one-colour list.
     */
    public static ColorStateList getThemeColorList(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        ColorStateList list = values.getColorStateList(0);
        values.recycle();
        return list;
    }
}
