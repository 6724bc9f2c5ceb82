/*
 * Stand-in for a Flutter embedding helper (outside code that can't be had): the API 31 installer
 * session setting.
 */
package io.flutter.plugin.platform;

import android.content.pm.PackageInstaller;

public final class w {
    private w() {
    }

    // Lets an update of this app install without a user prompt where the system allows it.
    public static void i(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
