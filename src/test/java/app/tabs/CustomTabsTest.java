/*
 * Tests TabLauncher against fake browsers: browser registers a package whose custom-tabs service
 * binds straight to the recording Binder, so connections and sessions exist as soon as the
 * launcher asks for a browser. The tests cover picking a browser, binding and unbinding as the
 * activity is set and cleared, and pre-warming URLs. They also cover the intents each launch
 * option produces and bringing the app's own task back over a browser's.
 */
package app.tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import app.compat.CompatUtils;
import bridge.TabsError;
import connections.TabServiceConnection;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {
    static final String CT = "android.support.customtabs.action.CustomTabsService";
    static final String SESSION = "android.support.customtabs.extra.SESSION";
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ShadowActivity started = shadowOf(activity);
    final ShadowApplication app = shadowOf(activity.getApplication());
    final ShadowPackageManager pm = shadowOf(activity.getPackageManager());
    /**
     * One launcher per test, since JUnit builds a new instance for each test method.
     */
    final TabLauncher tabs = new TabLauncher(10);
    final List<String> calls = new ArrayList<>();

    // Records each call's code; may-launch with its URL and 2nd other URL.
    final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            String call = "" + code;
            if (code == 4) {
                data.readStrongBinder();
                call += " " + data.readTypedObject(Uri.CREATOR);
                data.readTypedObject(Bundle.CREATOR);
                List<Bundle> others = data.createTypedArrayList(Bundle.CREATOR);
                // Records only the URL of the second bundle in the list, which is where the second
                // of two pre-warmed URLs shows up.
                call += " " + (others == null ? null : others.get(1).getParcelable("android.support.customtabs.otherurls.URL"));
            }
            calls.add(call);
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }
    };

    /**
     * Each browser gets a service component with the custom-tabs action, and onServiceConnected
     * runs inside bindService, so no looper step is needed before the connection is used.
     */
    void browser(String pkg) throws Exception {
        ComponentName c = new ComponentName(pkg, "S");
        pm.addServiceIfNotPresent(c);
        pm.addIntentFilterForService(c, new IntentFilter(CT));
        app.setComponentNameAndServiceForBindService(c, service);
        app.setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    Map<String, Object> options(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Pairs are key then value; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void opensAUrlInACustomTab() throws Exception {
        browser("com.android.chrome");
        tabs.setActivity(activity);
        // Asking for a browser first binds the service and creates the session whose callback the
        // launch intent carries.
        tabs.getBrowserPackage(null);
        tabs.launchCustomTab("https://a.com", false, options());
        Intent tab = started.getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse("https://a.com"), tab.getData());
        TabServiceConnection pooled = (TabServiceConnection) app.getBoundServiceConnections().get(0);
        assertSame(pooled.session.callback, tab.getExtras().getBinder(SESSION));
    }

    @Test
    public void choosesAndConnectsABrowser() throws Exception {
        browser("org.mozilla.firefox");
        browser("com.brave.browser");
        ComponentName brave = new ComponentName("com.brave.browser", "B");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        pm.addActivityIfNotPresent(brave);
        pm.addIntentFilterForActivity(brave, web);
        List<String> fallbacks = Arrays.asList("x", "org.mozilla.firefox");
        // Only the second browser also handles http views; pickBrowserPackage returns it with the
        // fallback list, and returns null when given just "x" and true.
        assertEquals("com.brave.browser", CompatUtils.pickBrowserPackage(activity, fallbacks, false));
        assertNull(CompatUtils.pickBrowserPackage(activity, Arrays.asList("x"), true));

        // Without an activity, no browser is chosen.
        assertNull(tabs.getBrowserPackage(null));
        tabs.setActivity(activity);
        assertEquals("org.mozilla.firefox", tabs.getBrowserPackage(options("fallbackCustomTabs", fallbacks)));
        assertEquals("com.brave.browser", tabs.getBrowserPackage(options("prefersDefaultBrowser", true)));
        // Two connections are bound, one for each package returned above.
        assertEquals(2, app.getBoundServiceConnections().size());
        app.declareActionUnbindable(CT);
        tabs.setActivity(null);
        tabs.setActivity(activity);
        // With the action now unbindable, reattaching cannot reconnect, so no browser is returned.
        assertNull(tabs.getBrowserPackage(options("fallbackCustomTabs", fallbacks)));
    }

    @Test
    public void preWarmsUrls() throws Exception {
        browser("com.android.chrome");
        tabs.setActivity(activity);
        // This first call comes before getBrowserPackage and leaves no code 4 entry in the
        // expected calls.
        tabs.mayLaunchUrls("com.android.chrome", Arrays.asList("https://a.com"));
        tabs.getBrowserPackage(null);
        tabs.mayLaunchUrls("com.android.chrome", Arrays.asList("https://a.com"));
        // With two URLs, the main URL goes out as null and the second URL arrives as the second
        // other-URL bundle; the empty list that follows sends nothing.
        tabs.mayLaunchUrls("com.android.chrome", Arrays.asList("https://a.com", "https://b.com"));
        tabs.mayLaunchUrls("com.android.chrome", Collections.emptyList());
        assertEquals(Arrays.asList("1", "2", "4 https://a.com null", "4 null https://b.com"), calls);
    }

    @Test
    public void attachesAndDetachesAnActivity() throws Exception {
        browser("com.android.chrome");
        tabs.setActivity(activity);
        tabs.getBrowserPackage(null);
        TabServiceConnection connection = (TabServiceConnection) app.getBoundServiceConnections().get(0);
        assertNotNull(connection.session);
        // Detaching unbinds this connection object and drops its session; attaching again rebinds
        // the same object.
        tabs.setActivity(null);
        assertEquals(Arrays.asList(connection), app.getUnboundServiceConnections());
        assertNull(connection.session);
        tabs.setActivity(activity);
        assertTrue(connection.bound);
        assertNotNull(connection.session);
    }

    @Test
    public void comesBackOverACustomTab() throws Exception {
        browser("com.android.chrome");
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = new ComponentName(activity, Activity.class);
        info.topActivity = new ComponentName("com.android.chrome", "Tab");
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        // The only app task has this activity at its base and a browser activity on top.
        shadowOf(activity.getSystemService(ActivityManager.class)).setAppTasks(Arrays.asList(task));
        tabs.setActivity(activity);
        tabs.closeOtherTasks();
        Intent back = started.getNextStartedActivity();
        // The restart intent targets the task's base activity and carries a fixed set of flags.
        assertEquals(info.baseActivity, back.getComponent());
        assertEquals(603979776, back.getFlags());
    }

    @Test
    public void launchBranches() throws Exception {
        // Launching needs an activity; without one, launchCustomTab throws TabsError.
        assertThrows(TabsError.class, () -> tabs.launchCustomTab("https://a.com", false, null));
        tabs.setActivity(activity);

        // Preferring the default browser yields a plain view intent without a session binder, with
        // the headers in the browser-headers bundle.
        tabs.launchCustomTab("https://a.com", false, options("prefersDefaultBrowser", true, "headers", options("K", "v")));
        Intent view = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("v", view.getBundleExtra("com.android.browser.headers").getString("K"));
        assertFalse(view.hasExtra(SESSION));

        // An initial height turns the launch into a start for result that carries the height in
        // pixels and the same headers.
        tabs.launchCustomTab("https://a.com", false, options("initialHeight", 600, "headers", options("K", "v")));
        ShadowActivity.IntentForResult partial = started.getNextStartedActivityForResult();
        assertEquals(1001, partial.requestCode);
        assertEquals(600, partial.intent.getIntExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", 0));
        assertEquals("v", partial.intent.getBundleExtra("com.android.browser.headers").getString("K"));

        // A native app first; TabsError when nothing handles the URL.
        tabs.launchCustomTab("https://a.com", true, null);
        assertEquals(268436480, started.getNextStartedActivity().getFlags());
        // With checkActivities on, starting an intent that no activity resolves throws, and the
        // launcher reports that as TabsError.
        app.checkActivities(true);
        assertThrows(TabsError.class, () -> tabs.launchCustomTab("https://a.com", true, null));
    }
}
