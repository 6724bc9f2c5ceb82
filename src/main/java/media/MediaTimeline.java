/*
 * The playback timeline, as far as period tracking reads it: its periods by index and by uid.
 */
package media;

public abstract class MediaTimeline {
    public abstract boolean isEmpty();

    // The index of the period with this uid, or -1 when the timeline does not hold it.
    public abstract int indexOfPeriod(Object uid);

    public abstract Object getPeriodUid(int periodIndex);

    // Fills the given PeriodInfo for the period at periodIndex and returns it; setIds asks for the
    // period's uid to be set as well.
    public abstract PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds);
}
