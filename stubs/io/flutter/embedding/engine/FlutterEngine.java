/*
 * Stand-in for Flutter's engine, the host program that loads this code. Its messenger delivers
 * channel messages in-process and at once: what the app sends reaches the handler that the Dart
 * side registered for that channel name, and what the Dart side sends reaches the app's handler;
 * with no handler the reply is null. The start and the tests play the Dart side through
 * setDartHandler and sendFromDart.
 */
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import messaging.BinaryMessenger;

public final class FlutterEngine {
    public final LocalMessenger messenger = new LocalMessenger();

    public static final class LocalMessenger implements BinaryMessenger {
        private final Map<String, BinaryHandler> appHandlers = new ConcurrentHashMap<>();
        private final Map<String, BinaryHandler> dartHandlers = new ConcurrentHashMap<>();

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            deliver(this.dartHandlers.get(channel), message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryHandler handler) {
            register(this.appHandlers, channel, handler);
        }

        public void setDartHandler(String channel, BinaryHandler handler) {
            register(this.dartHandlers, channel, handler);
        }

        public void sendFromDart(String channel, ByteBuffer message, BinaryReply callback) {
            deliver(this.appHandlers.get(channel), message, callback);
        }

        private static void register(Map<String, BinaryHandler> handlers, String channel, BinaryHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }

        private static void deliver(BinaryHandler handler, ByteBuffer message, BinaryReply callback) {
            BinaryReply reply = callback != null ? callback : ignored -> { };
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(message, reply);
            }
        }
    }
}
