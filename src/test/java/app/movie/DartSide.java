package app.movie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import codec.DefaultCodec;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Plays the Dart side of the channels through the engine stand-in. */
public final class DartSide {
    public static final DefaultCodec CODEC = new DefaultCodec(6);

    private DartSide() {
    }

    /** Sends a method call on channel; the holder receives the decoded reply. */
    public static AtomicReference<Object> call(FlutterEngine engine, String channel, String method, Object arguments) {
        AtomicReference<Object> reply = new AtomicReference<>();
        engine.messenger.sendFromDart(channel, CODEC.encode(Arrays.asList(method, arguments)),
                bytes -> reply.set(CODEC.decode(bytes)));
        return reply;
    }

    /** Records what the app sends on channel, answering each message with success. */
    public static List<Object> listen(FlutterEngine engine, String channel) {
        List<Object> received = new ArrayList<>();
        engine.messenger.setDartHandler(channel, (message, reply) -> {
            received.add(CODEC.decode(message));
            reply.reply(CODEC.encode(Arrays.asList((Object) null)));
        });
        return received;
    }

    /** Runs the main looper until done holds, for work that other threads post to it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
