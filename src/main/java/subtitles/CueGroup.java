/*
 * One emitted stretch of a cue timeline: where it starts, how long it lasts and the cues active
 * during it.
 */
package subtitles;

import java.util.List;

public class CueGroup {
    public final long startTime;
    public final long duration;
    public final List cues;

    public CueGroup(long startTime, long duration, List cues) {
        this.startTime = startTime;
        this.duration = duration;
        this.cues = cues;
    }
}
