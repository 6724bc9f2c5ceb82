/*
 * A timeline of cues: its event times in ascending order, and the cues active at any time.
 */
package subtitles;

import java.util.List;

public interface CueTimeline {
    long eventTimeAt(int index);

    List cuesAt(long time);

    int eventCount();

    // The first index whose event time is strictly after time, or -1 when there is none.
    int nextEventIndex(long time);
}
