/*
 * Closing after a failure: the failure stays the error that callers rethrow, and a failure to
 * close is attached to it as suppressed.
 */
package app.io;

import java.io.Closeable;

public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
