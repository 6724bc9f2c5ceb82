/*
 * Default values for TabLauncher's slots. NONE is the empty set of allowed event types that the
 * dependency gate's constructor puts in the publisher-guard slot.
 */
package defaults;

import java.util.Collections;
import java.util.Set;

public final class DefaultValues {
    public static final Set NONE = Collections.EMPTY_SET;

    private DefaultValues() {
    }
}
