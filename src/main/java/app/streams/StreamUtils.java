/*
 * Stream helpers.
 */
package app.streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private StreamUtils() {
    }

    // Copies every remaining byte of input to output and returns the count.
    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int read; (read = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, read);
            total += read;
        }
        return total;
    }
}
