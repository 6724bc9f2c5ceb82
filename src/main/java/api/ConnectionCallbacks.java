/*
 * The connection callbacks handed to buildClientCompat; the object must also be a
 * connection.ConnectionListener.
 */
package api;

public interface ConnectionCallbacks {
}
