/*
 * An error with a code, a message and details, as the Dart side reports them.
 */
package app.webview;

public class PlatformException extends RuntimeException {
    public final String code;
    public final Object details;

    public PlatformException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
