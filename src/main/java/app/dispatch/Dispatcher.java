/*
 * Receives a code with its payload.
 */
package app.dispatch;

public interface Dispatcher {
    void dispatch(int code, Object payload);
}
