/*
 * Reports a request for a dependency that a gate did not declare.
 */
package errors;

public class DependencyErrors {
    private DependencyErrors() {
    }

    /** Throws; the message is prefix + subject + suffix, e.g. "...Provider<" + key + ">.". */
    public static void report(Object subject, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + subject + suffix);
    }
}
