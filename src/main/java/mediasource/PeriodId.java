/*
 * Identifies a media period by its uid and its ad position. A value type: ids are compared, looked
 * up in lists and used as map keys.
 */
package mediasource;

import java.util.Objects;

public final class PeriodId {
    public final Object periodUid;
    // The ad group and the ad in it, both -1 for content.
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    // For content, the ad group that follows it, or -1 when none does.
    public final int nextAdGroupIndex;

    public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PeriodId)) {
            return false;
        }
        PeriodId id = (PeriodId) other;
        return Objects.equals(periodUid, id.periodUid) && adGroupIndex == id.adGroupIndex
                && adIndexInAdGroup == id.adIndexInAdGroup && nextAdGroupIndex == id.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, nextAdGroupIndex);
    }
}
