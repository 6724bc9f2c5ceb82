/*
 * The reply of a job that either succeeds with a value or fails with an exception.
 */
package app.sinks;

public interface ResultSink {
    void success(Object result);

    void error(Exception e);
}
