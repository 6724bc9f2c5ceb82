/*
 * The connection-failure listener handed to buildClientCompat; the object must also be a
 * connection.ConnectionListener.
 */
package api;

public interface ConnectionFailedListener {
}
