/*
 * The attribute ids that CompatUtils.readAttributes reads: the StyledAttributes styleable in
 * res/values/attrs.xml, where index 0 is primaryValue, 8 primaryFlag, 9 secondaryValue and 10
 * secondaryFlag.
 */
package styleable;

import com.castleplay.castletv.castletv.R;

public final class AttrIds {
    public static final int[] attributes = R.styleable.StyledAttributes;

    private AttrIds() {
    }
}
