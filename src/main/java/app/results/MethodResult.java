/*
 * The reply to one incoming channel call; it is answered once, with success or with an error.
 */
package app.results;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
