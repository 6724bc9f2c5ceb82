/*
 * Argument checks; also the base of static helper classes, whose int constructor argument is unused.
 */
package checks;

import com.google.common.base.Preconditions;

public abstract class ArgumentChecks {
    protected ArgumentChecks(int unused) {
    }

    // Throws IllegalArgumentException unless ok, with template's %s replaced by value.
    public static void checkArgumentWithValue(long value, String template, boolean ok) {
        Preconditions.checkArgument(ok, template, value);
    }

    // Throws IllegalArgumentException with message unless ok.
    public static void checkArgument(String message, boolean ok) {
        Preconditions.checkArgument(ok, message);
    }
}
