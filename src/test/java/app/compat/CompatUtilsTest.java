/*
 * Pins CompatUtils' static helpers under Robolectric: EXIF orientation of bitmaps, numeric and
 * array helpers, proxies, session wrapping, byte escaping, the ColorStateList cache, cue-timeline
 * grouping and index-check messages. The cue tests share the fixed TIMELINE, and emit turns each
 * emitted group into a start+duration[cues] string.
 */
package app.compat;

import static org.junit.Assert.*;
import static app.compat.CompatUtils.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.*;
import android.graphics.*;

import androidx.datastore.preferences.protobuf.ByteString;

import api.*;
import com.castleplay.castletv.castletv.R;
import connection.ConnectionListener;
import sessions.*;
import subtitles.*;

import java.io.Serializable;
import java.util.*;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;

@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy bitmaps ignore the matrix
@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void exifOrientationsFlipOnlyTwoFourFiveAndSeven() {
        // Only 2 and 7 move the red corner pixel across, only 4 and 5 move it down, and only these
        // four recycle the source; every other value, 9 included, leaves the pixel and the source
        // as they were.
        for (int o = 1; o <= 9; o++) {
            Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            b.setPixel(0, 0, Color.RED);
            Bitmap f = applyExifOrientation(b, o);
            boolean mirror = o == 2 || o == 7, flip = o == 4 || o == 5;
            assertEquals(mirror || flip, b.isRecycled());
            assertEquals(Color.RED, f.getPixel(mirror ? 1 : 0, flip ? 1 : 0));
        }
        assertEquals(4, toExifOrientation(3));
        assertEquals(1, toExifOrientation(6));
    }

    @Test
    public void valueJobs() throws Exception {
        assertArrayEquals(new long[] {1, 2, 3}, concatLongArrays(new long[] {1}, new long[0], new long[] {2, 3}));
        // 1.0 stores no fraction bits, so 2^52 is the implicit leading bit alone; NaN is rejected.
        assertEquals(1L << 52, getSignificand(1.0));
        assertThrows(IllegalArgumentException.class, () -> getSignificand(Double.NaN));
        assertEquals(0, hashLong(0x100000001L));
        assertEquals(3666766L, addScaledOffset(100, 5, 4294967290L, 3));
        assertEquals("rtp://0.0.0.0:5004", createRtpDataSpec(5004).uri.toString());
        // The proxy's method returns what the handler returns, here the method's name; a null
        // handler yields null.
        Callable proxy = (Callable) newProxy(Callable.class, (p, m, a) -> m.getName());
        assertEquals("call", proxy.call());
        assertNull(newProxy(Callable.class, null));
        // The default display lists no HDR types until type 1, Dolby Vision in
        // Display.HdrCapabilities, is added.
        assertFalse(isDolbyVisionSupported(context));
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayHdrCapabilities(0, 100f, 100f, 100f, 1);
        assertTrue(isDolbyVisionSupported(context));
    }

    static class Saved implements ResolverSession, Serializable { }

    @Test
    public void sessionsAreWrappedOnce() {
        // A plain session gets a MovieService, a Serializable one a SerializableSession; a wrapper
        // passed in again comes back as it is.
        ResolverSession plain = new ResolverSession() { };
        ResolverSession movie = toSerializable(plain);
        assertSame(plain, ((MovieService) movie).session);
        assertSame(movie, toSerializable(movie));
        ResolverSession saved = toSerializable(new Saved());
        assertTrue(saved instanceof SerializableSession);
        assertSame(saved, toSerializable(saved));
    }

    static class Both implements ConnectionCallbacks, ConnectionFailedListener, ConnectionListener { }

    @Test
    public void clientIsLeftToSubclasses() {
        Both both = new Both();
        // A bare ConnectionCallbacks as the fifth argument fails with ClassCastException rather
        // than UnsupportedOperationException, so that argument is cast before the build is
        // refused.
        assertThrows(UnsupportedOperationException.class, () -> new CompatUtils() { }.buildClientCompat(context, null, null, null, both, both));
        assertThrows(ClassCastException.class, () -> new CompatUtils() { }.buildClientCompat(context, null, null, null, new ConnectionCallbacks() { }, both));
    }

    @Test
    public void escapesQuotesControlAndHighBytes() {
        // Quotes and the backslash get a backslash, BEL, LF and CR get letter escapes, and other
        // control bytes and all bytes from 0x80 get three octal digits; 'a' passes through.
        ByteString in = ByteString.copyFrom(new byte[] {'"', '\'', '\\', 'a', 7, 10, 13, 0, 1, (byte) 0x80, (byte) 0xff});
        assertEquals("\\\"\\'\\\\a\\a\\n\\r\\000\\001\\200\\377", escapeBytes(in));
    }

    @Test
    public void colorStateListsAreCachedUntilTheConfigurationChanges() {
        int id = R.color.abc_tint_default;
        ColorStateList first = getColorStateList(context, id);
        assertSame(first, getColorStateList(context, id));
        Resources res = context.getResources();
        // Changing only fontScale makes the entry's saved configuration differ, so the next lookup
        // inflates the list afresh.
        Configuration c = new Configuration(res.getConfiguration());
        c.fontScale = 2f;
        res.updateConfiguration(c, res.getDisplayMetrics());
        assertNotSame(first, getColorStateList(context, id));
        assertEquals(Color.BLACK, getColorStateList(context, android.R.color.black).getDefaultColor());
    }

    // Events 0, 10, 20, 30; cue cN is active in [10N, 10N + 10).
    static final CueTimeline TIMELINE = new CueTimeline() {
        public long eventTimeAt(int i) { return i * 10L; }
        public List cuesAt(long t) { return t < 30 ? List.of("c" + t / 10) : List.of(); }
        public int eventCount() { return 4; }
        // From 30 on there is no next event and no cue, so the final event ends the last group.
        public int nextEventIndex(long t) { return t < 30 ? (int) (t / 10) + 1 : -1; }
    };

    static List<String> emit(long start, boolean earlier) {
        List<String> out = new ArrayList<>();
        emitRange(TIMELINE, new OutputOptions(start, earlier), o -> {
            CueGroup g = (CueGroup) o;
            out.add(g.startTime + "+" + g.duration + g.cues);
        });
        return out;
    }

    @Test
    public void timelineSplitsIntoGroups() {
        // Without a start, each pair of neighbouring events bounds one group; nothing follows 30.
        assertEquals(List.of("0+10[c0]", "10+10[c1]", "20+10[c2]"), emit(-9223372036854775807L, false));
        // Start 15 lies inside [10, 20): emission begins with its tail 15+5 and runs to the end,
        // then includeEarlier adds the earlier groups, with the straddling one cut to 10+5.
        assertEquals(List.of("15+5[c1]", "20+10[c2]", "0+10[c0]", "10+5[c1]"), emit(15, true));
    }

    static String message(ThrowingRunnable r) {
        return assertThrows(IndexOutOfBoundsException.class, r).getMessage();
    }

    @Test
    public void indexChecksNameTheBrokenRule() {
        // Each broken bound gets its own message naming the index and the limit.
        assertEquals("end index (1) must not be less than start index (2)", message(() -> checkRangeBounds(2, 1, 5)));
        assertEquals("start index (-1) must not be negative", message(() -> checkRangeBounds(-1, 1, 5)));
        assertEquals("end index (6) must not be greater than size (5)", message(() -> checkRangeBounds(0, 6, 5)));
        assertEquals("index (5) must be less than size (5)", message(() -> checkIndex(5, 5)));
        // A negative size reports no problem: checkIndex returns normally and describeIndexProblem
        // gives null.
        checkIndex(5, -3);
        assertNull(describeIndexProblem(5, -3, "start index"));
    }
}
