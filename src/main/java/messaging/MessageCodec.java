/*
 * The codec type that the WebView channel registration names; the same codec as app.messaging.ValueCodec.
 */
package messaging;

import app.messaging.ValueCodec;

public interface MessageCodec extends ValueCodec {
}
