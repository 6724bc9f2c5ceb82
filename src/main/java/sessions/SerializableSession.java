/*
 * Wraps a session that is already Serializable; it is never wrapped again.
 */
package sessions;

import java.io.Serializable;

public class SerializableSession implements ResolverSession, Serializable {
    public final ResolverSession session;

    public SerializableSession(ResolverSession session) {
        this.session = session;
    }
}
