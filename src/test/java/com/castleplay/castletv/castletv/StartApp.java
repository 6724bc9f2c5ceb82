/*
 * Runs MainActivity's full setup, then checks that the apk_update channel answers a
 * canRequestInstall call sent as if from Dart.
 */
package com.castleplay.castletv.castletv;

import static org.junit.Assert.assertNotNull;

import codec.DefaultCodec;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity under Robolectric; the Dart side asks the apk_update channel one question. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DefaultCodec codec = new DefaultCodec(6);
        AtomicReference<Object> answer = new AtomicReference<>();
        // The call is encoded as a two-item list of the method name and null arguments; the reply
        // callback decodes whatever comes back.
        activity.engine.messenger.sendFromDart("movflik/apk_update", codec.encode(Arrays.asList("canRequestInstall", null)),
                reply -> answer.set(codec.decode(reply)));
        System.out.println("movflik/apk_update canRequestInstall -> " + answer.get());
        // Only the presence of an answer is checked; its value is just printed.
        assertNotNull(answer.get());
    }
}
