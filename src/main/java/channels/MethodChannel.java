/*
 * The channel type that the WebView channel registration names; the same channel as
 * app.channels.PlatformChannel.
 */
package channels;

import app.channels.PlatformChannel;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

public class MethodChannel extends PlatformChannel {
    public MethodChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue, int flags) {
        super(messenger, name, codec, taskQueue, flags);
    }
}
