/*
 * Wraps a session that is not Serializable; it is never wrapped again.
 */
package sessions;

public class MovieService implements ResolverSession {
    public final ResolverSession session;

    public MovieService(ResolverSession session) {
        this.session = session;
    }
}
