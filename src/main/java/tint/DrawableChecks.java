/*
 * Checks made on a drawable before it is tinted.
 */
package tint;

import android.graphics.drawable.Drawable;

public final class DrawableChecks {
    private DrawableChecks() {
    }

    /**
     * mutate() gives a drawable its own copy of the constant state it shares with the other
     * drawables loaded from the same resource. A drawable without a constant state shares
     * nothing, and its mutate() is whatever its class makes of it, so it is left alone.
     */
    public static boolean canSafelyMutate(Drawable drawable) {
        return drawable.getConstantState() != null;
    }
}
