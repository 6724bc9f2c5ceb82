/*
 * Support for launching links. TabLauncher keeps three instances that nothing reads; toSet is the
 * helper it uses.
 */
package helpers;

import android.content.pm.ResolveInfo;

import collect.BuildableSet;

import java.util.List;

public class LaunchSupport {
    // ResolveInfo has no value equality, so the set holds the package names, which removeAll can
    // compare between two queries.
    public static BuildableSet toSet(List resolveInfos) {
        BuildableSet packages = new BuildableSet();
        for (Object info : resolveInfos) {
            packages.add(((ResolveInfo) info).activityInfo.packageName);
        }
        return packages;
    }
}
