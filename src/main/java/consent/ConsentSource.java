/*
 * The consent value that the consent component's g_2 provider yields and that w30 consumes.
 * Nothing here reads it, so it has no members.
 */
package consent;

public class ConsentSource {
}
