/*
 * A named channel over a messenger. An incoming message is one decoded value (a method call is the
 * list [method, arguments]; a pigeon call is the list of its arguments) and is answered through a
 * MethodResult: [result] on success, [code, message, details] on error. send encodes a value for
 * the other side and hands the decoded reply to the callback.
 */
package app.channels;

import app.messaging.Messenger;
import app.messaging.ValueCodec;
import app.results.MethodResult;

import codec.DefaultCodec;

import java.util.Arrays;

public class PlatformChannel {
    public final Messenger messenger;
    public final String name;
    public final ValueCodec codec;

    public PlatformChannel(Messenger messenger, String name) {
        this(messenger, name, new DefaultCodec(6), null, 23);
    }

    // taskQueue and flags come from the host's API; messages here are always delivered on the
    // messenger's own thread, so neither changes anything.
    public PlatformChannel(Messenger messenger, String name, ValueCodec codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(CallHandler handler) {
        if (handler == null) {
            this.messenger.setMessageHandler(this.name, null);
            return;
        }
        this.messenger.setMessageHandler(this.name, (message, reply) -> handler.onCall(this.codec.decode(message), new MethodResult() {
            @Override
            public void success(Object result) {
                reply.reply(PlatformChannel.this.codec.encode(Arrays.asList(result)));
            }

            @Override
            public void error(String code, String message, Object details) {
                reply.reply(PlatformChannel.this.codec.encode(Arrays.asList(code, message, details)));
            }
        }));
    }

    public void send(Object message, Reply callback) {
        this.messenger.send(this.name, this.codec.encode(message),
                callback == null ? null : reply -> callback.reply(this.codec.decode(reply)));
    }

    public interface CallHandler {
        void onCall(Object message, MethodResult result);
    }

    public interface Reply {
        // reply is the decoded answer, or null when nothing on the other side handles the channel.
        void reply(Object reply);
    }
}
