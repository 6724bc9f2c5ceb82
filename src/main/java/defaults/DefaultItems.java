/*
 * The browser packages tried before the caller's fallback Custom Tabs packages: Chrome's stable,
 * beta, dev and local builds.
 */
package defaults;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DefaultItems {
    private DefaultItems() {
    }

    public static final List chromePackages = Collections.unmodifiableList(Arrays.asList(
            "com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.google.android.apps.chrome"));
}
