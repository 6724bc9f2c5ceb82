/*
 * Message formatting for stream and index errors. (Not app.streams.StreamUtils, which copies streams.)
 */
package streams;

import com.google.common.base.Strings;

public final class StreamUtils {
    private StreamUtils() {
    }

    // Replaces each %s in turn with String.valueOf of the next argument.
    public static String format(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
