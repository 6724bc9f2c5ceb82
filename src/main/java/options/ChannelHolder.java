/*
 * The Custom Tab options parsed from the caller's map: extra headers, the default-browser
 * preference, fallback Custom Tabs packages and the initial size of a partial Custom Tab. Not the
 * channel holders of app.registry/holders; only the name is shared.
 */
package options;

import android.app.Activity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChannelHolder {
    public final Map headers;
    public final Boolean prefersDefaultBrowser;
    public final List fallbackCustomTabs;
    public final Integer initialHeight;
    public final Integer initialWidth;

    public ChannelHolder(Map headers, Boolean prefersDefaultBrowser, List fallbackCustomTabs, Integer initialHeight,
            Integer initialWidth) {
        this.headers = headers;
        this.prefersDefaultBrowser = prefersDefaultBrowser;
        this.fallbackCustomTabs = fallbackCustomTabs;
        this.initialHeight = initialHeight;
        this.initialWidth = initialWidth;
    }

    // The candidates that follow the default items; the caller's list is taken as given, since the
    // pick checks each package for a Custom Tabs service.
    public List fallbackPackages(Activity activity) {
        return fallbackCustomTabs == null ? Collections.EMPTY_LIST : fallbackCustomTabs;
    }
}
