/*
 * The one listener type that createClient takes for both the connection callbacks and the failure
 * listener.
 */
package connection;

public interface ConnectionListener {
}
