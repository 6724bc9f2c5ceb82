/*
 * Picks the Custom Tabs browser: the default browser first unless ignoreDefault, then the
 * candidates in order. Only a package with a service answering the Custom Tabs action counts;
 * null when none does.
 */
package text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ListFormatter {
    private ListFormatter() {
    }

    public static String pickCustomTabsPackage(Context context, List candidates, boolean ignoreDefault) {
        PackageManager packageManager = context.getPackageManager();
        List packages = new ArrayList();
        if (!ignoreDefault) {
            // The default browser is the activity that opens a bare http link.
            ResolveInfo browser = packageManager.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
            if (browser != null) {
                packages.add(browser.activityInfo.packageName);
            }
        }
        packages.addAll(candidates);
        for (Object packageName : packages) {
            Intent service = new Intent("android.support.customtabs.action.CustomTabsService").setPackage((String) packageName);
            if (packageManager.resolveService(service, 0) != null) {
                return (String) packageName;
            }
        }
        return null;
    }
}
