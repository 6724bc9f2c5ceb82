/*
 * Argument checks; also the base of static helper classes, whose int constructor argument is unused.
 */
package checks;

public abstract class ArgumentChecks {
    protected ArgumentChecks(int unused) {
    }
}
