/*
 * Reads the caller's Custom Tab options and builds the Custom Tab intent with the extras of the
 * Custom Tabs protocol.
 */
package launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.compat.CompatUtils;

import bundles.ReaderUtils;

import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.iy1;

import connections.SessionStore;
import connections.TabServiceConnection;

import java.util.List;
import java.util.Map;

import options.ChannelHolder;

public class TabIntentFactory {
    // The int is the caller's construction flag; building intents does not depend on it.
    public TabIntentFactory(int flags) {
    }

    // Null options give null, which selects the plain VIEW intent. Sizes are in pixels.
    public static fa0 parseOptions(Map options) {
        if (options == null) {
            return null;
        }
        Number height = (Number) options.get("initialHeight");
        Number width = (Number) options.get("initialWidth");
        return new fa0(new ChannelHolder((Map) options.get("headers"), (Boolean) options.get("prefersDefaultBrowser"),
                (List) options.get("fallbackCustomTabs"), height == null ? null : height.intValue(),
                width == null ? null : width.intValue()));
    }

    /**
     * Targets the browser that getBrowserPackage would pick for these options (no package when none
     * has a Custom Tabs service) and carries the session of its pooled connection. The session extra
     * is put even without a session, since it is what marks the intent as a Custom Tab.
     */
    public iy1 buildIntent(Activity activity, fa0 options, SessionStore store) {
        ChannelHolder browserOptions = (ChannelHolder) options.k;
        String packageName = CompatUtils.pickBrowserPackage(activity, browserOptions.fallbackPackages(activity),
                !Boolean.TRUE.equals(browserOptions.prefersDefaultBrowser));
        TabServiceConnection connection = packageName == null ? null : (TabServiceConnection) store.connections.get(packageName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION",
                connection == null || connection.session == null ? null : connection.session.callback);
        intent.putExtras(session);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // The caller's headers travel as on the default-browser path.
        if (browserOptions.headers != null) {
            intent.putExtra("com.android.browser.headers", ReaderUtils.headersToBundle(browserOptions.headers));
        }
        if (browserOptions.initialHeight != null) {
            intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", browserOptions.initialHeight.intValue());
        }
        if (browserOptions.initialWidth != null) {
            intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_WIDTH_PX", browserOptions.initialWidth.intValue());
        }
        return new iy1(intent, null);
    }
}
