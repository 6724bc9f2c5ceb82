/*
 * Describes a data source to open: the Uri, the request method (1 is GET), an optional body and
 * headers, the byte position and length (-1 for unbounded) to read, an optional cache key and flags.
 */
package datasource;

import android.net.Uri;

import java.util.Map;

public class SourceSpec {
    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public SourceSpec(Uri uri, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long position, long length, String key, int flags) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
