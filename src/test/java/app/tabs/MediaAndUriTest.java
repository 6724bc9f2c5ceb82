package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;

import immutable.FrozenList;
import immutable.FrozenMap;
import java.util.Arrays;
import media.MediaTimeline;
import media.PeriodInfo;
import mediasource.PeriodId;
import player.PlaybackEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaAndUriTest {
    // Periods start 1 s into their window; ad groups start at 3 s and 9 s.
    static MediaTimeline timeline(Object... uids) {
        return new MediaTimeline() {
            public boolean isEmpty() { return uids.length == 0; }
            // List.indexOf gives -1 for a uid that is not in this timeline, as for "x" in the
            // second one.
            public int indexOfPeriod(Object uid) { return Arrays.asList(uids).indexOf(uid); }
            public Object getPeriodUid(int i) { return uids[i]; }
            public PeriodInfo getPeriod(int i, PeriodInfo p, boolean ids) {
                p.positionInWindowUs = 1_000_000;
                p.adGroupTimesUs = new long[] {3_000_000, 9_000_000};
                return p;
            }
        };
    }

    // Plays content of period 0 at 5 s, i.e. 4 s into the period: the next ad group is 1.
    static PlaybackEngine player(MediaTimeline timeline) {
        return new PlaybackEngine() {
            public MediaTimeline getTimeline() { return timeline; }
            public int getPeriodIndex() { return 0; }
            public boolean isPlayingAd() { return false; }
            public long getContentPosition() { return 5000; }
            public int getAdGroupIndex() { return -1; }
            public int getAdIndexInAdGroup() { return -1; }
        };
    }

    @Test
    public void tracksPeriodsAndFindsTheCurrentOne() {
        // The arguments are uid, ad group, ad index and next ad group, the order in which
        // isMatchingState compares them below. So a is a content id whose next ad group is 1, the
        // state the player below reports.
        PeriodId a = new PeriodId("a", -1, -1, 1);
        PeriodId gone = new PeriodId("x", -1, -1, -1);
        PeriodId reading = new PeriodId("r", -1, -1, -1);
        TabLauncher tracker = new TabLauncher();
        tracker.secondaryValue = FrozenList.of(a, gone);
        MediaTimeline first = timeline("a", "x");
        tracker.updateState(first);
        MediaTimeline second = timeline("a", "r");
        // Set before the second update, so the reading period is tracked even though it is not in
        // the queue.
        tracker.quaternaryValue = reading;
        tracker.updateState(second);
        FrozenMap map = (FrozenMap) tracker.tertiaryValue;
        assertSame(second, map.get(a));
        assertSame(first, map.get(gone)); // left the live timeline: keeps its last timeline
        assertSame(second, map.get(reading)); // reading period outside the queue

        // Both ids are for period "a", but the first expects ad group 0 next. The player is 4 s
        // in, before the 9 s group, so only a matches and is returned even though it comes second.
        FrozenList queue = FrozenList.of(new PeriodId("a", -1, -1, 0), a);
        assertSame(a, TabLauncher.findCurrentPeriodId(player(second), queue, null, new PeriodInfo()));
        // With an empty queue the passed-in id comes back; with an empty timeline, on the next
        // line, the result is null instead.
        assertSame(a, TabLauncher.findCurrentPeriodId(player(second), FrozenList.empty(), a, new PeriodInfo()));
        assertNull(TabLauncher.findCurrentPeriodId(player(timeline()), FrozenList.empty(), a, new PeriodInfo()));
    }

    @Test
    public void matchesAdAndContentStates() {
        PeriodId ad = new PeriodId("a", 1, 0, -1);
        // An ad id matches only when the uid, the playing-ad flag and both ad indices agree; each
        // false case changes exactly one of them.
        assertTrue(TabLauncher.isMatchingState(ad, "a", true, 1, 0, -1));
        assertFalse(TabLauncher.isMatchingState(ad, "a", true, 1, 1, -1));
        assertFalse(TabLauncher.isMatchingState(ad, "a", true, 2, 0, -1));
        assertFalse(TabLauncher.isMatchingState(ad, "b", true, 1, 0, -1));
        assertFalse(TabLauncher.isMatchingState(ad, "a", false, 1, 0, -1));

        PeriodId content = new PeriodId("a", -1, -1, 2);
        // A content id is compared on the next ad group instead, and never matches while an ad
        // plays.
        assertTrue(TabLauncher.isMatchingState(content, "a", false, -1, -1, 2));
        assertFalse(TabLauncher.isMatchingState(content, "a", false, -1, -1, 1));
        assertFalse(TabLauncher.isMatchingState(content, "a", true, 0, 0, 2));
    }

    @Test
    public void buildsAndroidUri() {
        TabLauncher builder = new TabLauncher(RuntimeEnvironment.getApplication());
        builder.setModuleName("my_module");
        builder.setPath("/x/y");
        // Built from the app package, the module name, a shared folder for the default account,
        // and the path with its leading slash not doubled.
        assertEquals("android://com.castleplay.castletv.castletv/files/my_module/shared/x/y",
                builder.buildUri().toString());
    }

    @Test
    public void writesOtherAccountAndTransforms() {
        // the shared account's branch is asserted in buildsAndroidUri (it is the default)
        TabLauncher other = new TabLauncher(RuntimeEnvironment.getApplication());
        other.quaternaryValue = new Account("n", "t");
        other.fallbackValue = FrozenList.of("a", "b");
        // With no module set, the module is common. The account becomes type, colon, name, with
        // the colon escaped as %3A. The transforms are joined by + in the fragment.
        assertEquals("android://com.castleplay.castletv.castletv/files/common/t%3An/#transform=a+b",
                other.buildUri().toString());
    }
}
