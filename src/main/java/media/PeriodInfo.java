/*
 * Details of one period, filled by MediaTimeline.getPeriod: where it starts in its window and
 * when its ad groups play.
 */
package media;

public class PeriodInfo {
    public long positionInWindowUs;
    // Start time of each ad group in the period, in µs, in ascending order.
    public long[] adGroupTimesUs = new long[0];

    // The first ad group that starts after positionUs, or -1 when none is left.
    public int adGroupIndexAfter(long positionUs) {
        for (int i = 0; i < adGroupTimesUs.length; i++) {
            if (adGroupTimesUs[i] > positionUs) {
                return i;
            }
        }
        return -1;
    }
}
