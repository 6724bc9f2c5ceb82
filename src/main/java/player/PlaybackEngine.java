/*
 * The player whose current state (period, content position, ad) is matched against the queue of
 * period ids.
 */
package player;

import media.MediaTimeline;
import media.Playback;

public interface PlaybackEngine extends Playback {
    MediaTimeline getTimeline();

    int getPeriodIndex();

    boolean isPlayingAd();

    // In milliseconds.
    long getContentPosition();

    // The ad group and the ad in it that play now; -1 when no ad plays.
    int getAdGroupIndex();

    int getAdIndexInAdGroup();
}
