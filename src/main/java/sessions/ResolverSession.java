/*
 * A resolver session, as toSerializable takes and returns it. No caller uses members of it.
 */
package sessions;

public interface ResolverSession {
}
