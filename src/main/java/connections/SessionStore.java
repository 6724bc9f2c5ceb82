/*
 * The pool of Custom Tabs connections: one TabServiceConnection per browser package, in the order
 * they were made.
 */
package connections;

import java.util.LinkedHashMap;

public class SessionStore {
    public final LinkedHashMap connections = new LinkedHashMap();

    // The int is the caller's construction flag; the pool does not depend on it.
    public SessionStore(int flags) {
    }
}
