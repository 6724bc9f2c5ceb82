/*
 * Connects the "movflik/apk_update" Flutter channel to Android's PackageInstaller for updating
 * this app. The constructor registers the channel handler and publishes handleInstallStatus as the
 * receiver's static listener. pendingResult and sessionId describe the one install in flight:
 * CallbackTask stages the session, SessionTask commits it, and completeInstall answers the result
 * once and clears both fields. verifyApk is the check run before any bytes reach the installer.
 */
package app.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import app.tabs.HandlerAction;
import app.tabs.Logger;
import app.collections.ArrayUtils;

import app.channels.PlatformChannel;

import com.castleplay.castletv.castletv.ApkUpdateResultReceiver;
import com.castleplay.castletv.castletv.MainActivity;

import app.functions.BoundFunction;

import app.plugin.PluginBinding;

import app.runtime.Checks;

import java.io.File;
import java.util.Collection;
import java.util.Set;

import app.results.MethodResult;

public final class ApkUpdater {

    public final Activity activity;
    public final PlatformChannel channel;
    public final PackageInstaller installer;
    /**
     * The result of the install request in flight; SessionTask compares against it by reference,
     * and completeInstall clears it.
     */
    public MethodResult pendingResult;
    /**
     * Id of the committed session, or null when no install is in flight.
     */
    public Integer sessionId;

    public final BoundFunction statusHandler;

    public MethodResult installResult;

    public ApkUpdater(MainActivity mainActivity, PluginBinding flutterPluginBinding) {
        this.activity = mainActivity;
        this.channel = new PlatformChannel(flutterPluginBinding.engine.messenger, "movflik/apk_update");
        PackageInstaller packageInstaller = mainActivity.getPackageManager().getPackageInstaller();
        this.installer = packageInstaller;
        // Wraps handleInstallStatus(Intent) as a function object; because the field below is
        // static, the updater built most recently receives all install broadcasts.
        this.statusHandler = new BoundFunction(1, this, ApkUpdater.class, "handleInstallStatus", "handleInstallStatus(Landroid/content/Intent;)V", 0, 0, 1);
        ApkUpdateResultReceiver.statusListener = this.statusHandler;
        this.channel.setHandler(new HandlerAction(11, this));
    }

    /**
     * Below API 26 this returns true without any check; from API 26 on, the answer comes from the
     * package manager's per-app install permission.
     */
    public final boolean canRequestInstall() {
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        return this.activity.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * A null message means success, and the pending result gets success(null); any other string
     * becomes an install_failed error. Both fields are cleared first, so a second call finds no
     * result and does nothing.
     */
    public final void completeInstall(String message) {
        MethodResult methodResult = this.pendingResult;
        this.pendingResult = null;
        this.sessionId = null;
        if (message == null) {
            if (methodResult != null) {
                methodResult.success(null);
                return;
            }
            return;
        }
        if (methodResult != null) {
            methodResult.error("install_failed", message, null);
        }
    }

    /**
     * Reads the installer's status broadcast for the session in flight; broadcasts for any other
     * session are ignored. A pending user action starts the confirmation screen and waits for the
     * next broadcast; success and failure end the install through completeInstall.
     */
    public final void handleInstallStatus(Intent intent) {
        Integer current = this.sessionId;
        if (current == null || intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1) != current) {
            return;
        }
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirmation = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirmation != null) {
                this.activity.startActivity(confirmation);
            }
            return;
        }
        if (status == PackageInstaller.STATUS_SUCCESS) {
            completeInstall(null);
            return;
        }
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        completeInstall(message != null ? message : "The Android installer failed with status " + status + ".");
    }

    /**
     * Accepts only an archive of the same package with the given versionName, whose version code
     * is strictly higher than the installed one (installed 41, archive 41 is rejected; 42 passes),
     * and whose signer set is exactly the installed one.
     */
    public final void verifyApk(File file, String versionName) {
        try {
            Collection installedSigners;
            Set archiveSigners = null;
            boolean useSigningInfo = true;
            Context context = this.activity;
            PackageManager packageManager = context.getPackageManager();
            // useSigningInfo selects the API 28 paths, which use long version codes and
            // SigningInfo; older devices use versionCode and the signatures array.
            if (Build.VERSION.SDK_INT < 28) {
                useSigningInfo = false;
            }
            // The package flag is picked to match whichever signer source useSigningInfo selects.
            int flags = useSigningInfo ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), flags);
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(file.getPath(), flags);
            if (packageArchiveInfo == null) {
                throw new IllegalStateException("The downloaded file is not a valid APK.");
            }
            if (!Checks.areEqual(packageArchiveInfo.packageName, packageInfo.packageName)) {
                throw new IllegalStateException("The APK belongs to a different app.");
            }
            long installedVersionCode = useSigningInfo ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            long archiveVersionCode = useSigningInfo ? packageArchiveInfo.getLongVersionCode() : packageArchiveInfo.versionCode;
            if (!Checks.areEqual(packageArchiveInfo.versionName, versionName) || archiveVersionCode <= installedVersionCode) {
                throw new IllegalStateException("The APK version does not match the available update.");
            }
            if (useSigningInfo) {
                SigningInfo signingInfo = packageInfo.signingInfo;
                Signature[] signatureArr = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
                installedSigners = signatureArr != null ? ArrayUtils.toSet(signatureArr) : null;
            } else {
                Signature[] signatureArr2 = packageInfo.signatures;
                installedSigners = signatureArr2 != null ? ArrayUtils.toSet(signatureArr2) : null;
            }
            // If no signers can be read for the installed app, the check fails instead of
            // comparing against an empty set.
            if (installedSigners == null || installedSigners.isEmpty()) {
                throw new IllegalStateException("The APK signing certificate does not match OnStream.");
            }
            if (useSigningInfo) {
                SigningInfo signingInfo2 = packageArchiveInfo.signingInfo;
                if (signingInfo2 != null) {
                    Signature[] signatureArr3 = signingInfo2.getApkContentsSigners();
                    if (signatureArr3 != null) {
                        archiveSigners = ArrayUtils.toSet(signatureArr3);
                    }
                }
            } else {
                Signature[] signatureArr4 = packageArchiveInfo.signatures;
                if (signatureArr4 != null) {
                    archiveSigners = ArrayUtils.toSet(signatureArr4);
                }
            }
            // Set equality means the archive must have the same signers, no more and no fewer; a
            // null archive set never matches.
            if (installedSigners.equals(archiveSigners)) {
                return;
            }
            throw new IllegalStateException("The APK signing certificate does not match OnStream.");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions such as NameNotFoundException leave verifyApk
        // without being declared.
        throw (T) thrown;
    }
}
