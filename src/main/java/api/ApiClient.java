/*
 * The API client that a CompatUtils subclass builds in createClient.
 */
package api;

public interface ApiClient {
}
