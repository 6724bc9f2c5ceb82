/*
 * PackageManager queries.
 */
package pm;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

public final class PackageQueries {
    private PackageQueries() {
    }

    // The ResolveInfos of every activity that resolves the intent.
    public static List queryActivities(PackageManager packageManager, Intent intent) {
        return packageManager.queryIntentActivities(intent, 0);
    }
}
