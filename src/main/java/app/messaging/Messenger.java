/*
 * The transport that channels send and receive over: binary messages addressed by channel name.
 * The host (Flutter's engine) implements it; channels only register handlers and send.
 */
package app.messaging;

import java.nio.ByteBuffer;

public interface Messenger {

    // Sends a message to the other side's handler for channel; callback, when given, receives
    // the reply, which is null when nothing handles that channel.
    void send(String channel, ByteBuffer message, BinaryReply callback);

    // Installs the handler for messages that the other side sends on channel; null removes it.
    void setMessageHandler(String channel, BinaryHandler handler);

    interface BinaryHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
