/*
 * Builds short log messages into a caller-presized StringBuilder.
 */
package strings;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    // Appends prefix and then value, e.g. "negative size: -3", and returns the whole text.
    public static String concat(int value, String prefix, StringBuilder sb) {
        return sb.append(prefix).append(value).toString();
    }
}
