/*
 * Reader helpers.
 */
package app.readers;

import java.io.BufferedReader;
import java.io.IOException;

public final class ReaderUtils {
    private ReaderUtils() {
    }

    /**
     * Reads until end of stream and returns all the text at once; an empty reader yields an empty
     * string.
     */
    public static String readText(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        for (int read; (read = reader.read(buffer)) != -1; ) {
            // Only the chars filled by this read are appended.
            text.append(buffer, 0, read);
        }
        return text.toString();
    }
}
