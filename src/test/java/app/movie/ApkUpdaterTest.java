/*
 * Exercises the update installer behind the "movflik/apk_update" channel of the activity's engine,
 * from Dart call to reply. setUp marks the installed app as signed by OURS and writes a small file
 * into the update folder under the cache. archive decides what the package manager reports for
 * that file, stageAndCommit sends installUpdate and waits for a committed session id, and
 * installerReports delivers a status broadcast through the PendingIntent the commit used. Replies
 * are decoded envelopes: a one-element list on success, [code, message, details] on error, and
 * null while no answer has come.
 */
package app.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.castleplay.castletv.castletv.ApkUpdateResultReceiver;
import com.castleplay.castletv.castletv.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSigningInfo;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdaterTest {
    private static final String CHANNEL = "movflik/apk_update";
    /**
     * Two signer sets with different bytes; in the tests below, archives signed by OURS alone
     * pass, while THEIRS, alone or added to OURS, is refused.
     */
    private static final Signature OURS = new Signature(new byte[] {1, 2, 3});
    private static final Signature THEIRS = new Signature(new byte[] {9, 9, 9});

    private MainActivity activity;
    private ShadowPackageManager packages;
    private File apk;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
        // verifyApk compares the archive's signers against this signing info of the running
        // package.
        packages.getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signers(OURS);
        // The file sits in the update folder under the cache; a copy placed elsewhere is refused
        // in stagedFileOutsideTheUpdateFolderIsRefused.
        apk = new File(activity.getCacheDir(), "apk-update-1/update.apk");
        apk.getParentFile().mkdirs();
        // These bytes only make the file exist; without archive info for it, verifyApk still
        // rejects it as not a valid APK.
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});
    }

    private static SigningInfo signers(Signature... signatures) {
        SigningInfo info = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(info)).setSignatures(signatures);
        return info;
    }

    /**
     * Registers the info under the canonical path so that the updater's lookup of the staged file
     * finds it; versionName is fixed at "1.0.42", the same name install sends.
     */
    private PackageInfo archive(String packageName, long versionCode, Signature... signatures) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0.42";
        info.setLongVersionCode(versionCode);
        info.signingInfo = signers(signatures);
        packages.setPackageArchiveInfo(apk.getCanonicalPath(), info);
        return info;
    }

    /**
     * The returned holder stays null until the updater answers; after staging it is still null
     * until a status broadcast arrives.
     */
    private AtomicReference<Object> install(String path) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("path", path);
        arguments.put("versionName", "1.0.42");
        return DartSide.call(activity.engine, CHANNEL, "installUpdate", arguments);
    }

    /** Stages a valid update and waits until SessionTask has committed its session. */
    private AtomicReference<Object> stageAndCommit() throws Exception {
        archive(activity.getPackageName(), 42, OURS);
        AtomicReference<Object> reply = install(apk.getPath());
        // Bounded by waitFor's 500 rounds of about 10 ms, so a session that never commits ends the
        // wait with sessionId still null.
        DartSide.waitFor(() -> activity.updater.sessionId != null);
        return reply;
    }

    /** Sends the status broadcast as the installer does, through the commit's PendingIntent. */
    private void installerReports(int sessionId, Intent extras) throws Exception {
        // The PendingIntent's request code is the committed session id, and FLAG_NO_CREATE makes
        // getBroadcast return null instead of creating one, so send would throw if the updater
        // made none. The sessionId argument goes only into the extras, which lets a test report
        // for a different session.
        int committed = activity.updater.sessionId;
        PendingIntent.getBroadcast(activity, committed, new Intent(activity, ApkUpdateResultReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE)
                .send(activity, 0, extras.putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId));
        // The condition never holds, so this spins all 500 rounds and gives the receiver's work on
        // the main looper time to finish.
        DartSide.waitFor(() -> false);
    }

    @Test
    public void answersWhetherInstallsMayBeRequested() {
        packages.setCanRequestPackageInstalls(true);
        // The answer comes back as a one-element success list.
        assertEquals(Arrays.asList(true), DartSide.call(activity.engine, CHANNEL, "canRequestInstall", null).get());
    }

    @Test
    public void installsStagedUpdateFromChannelCallToReply() throws Exception {
        AtomicReference<Object> reply = stageAndCommit();
        int sessionId = activity.updater.sessionId;
        // Once the session is committed, the staged file and its folder are gone, while the Dart
        // call is still unanswered.
        assertFalse(apk.exists());
        assertFalse(apk.getParentFile().exists());
        assertNull(reply.get());

        installerReports(sessionId, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));

        // Success answers with a null value and clears both the pending result and the session id.
        assertEquals(Arrays.asList((Object) null), reply.get());
        assertNull(activity.updater.pendingResult);
        assertNull(activity.updater.sessionId);
    }

    @Test
    public void aNewerRequestAnswersTheOneItReplaces() throws Exception {
        AtomicReference<Object> first = stageAndCommit();
        install(apk.getPath());
        // The earlier call gets this error as soon as the second installUpdate arrives.
        assertEquals(Arrays.asList("install_failed", "A newer install request replaced this one.", null), first.get());
    }

    @Test
    public void statusBroadcastsForOtherSessionsWaitingAndFailure() throws Exception {
        AtomicReference<Object> reply = stageAndCommit();
        int sessionId = activity.updater.sessionId;

        // A status for session id + 1 is ignored, and the call stays unanswered.
        installerReports(sessionId + 1, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        assertNull(reply.get());

        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // Pending user action starts the installer's confirm intent and still leaves the call
        // open; the failure that follows carries the installer's status message.
        installerReports(sessionId, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        assertEquals(confirm.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(reply.get());

        installerReports(sessionId, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_CONFLICT)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "Conflicting package"));
        assertEquals(Arrays.asList("install_failed", "Conflicting package", null), reply.get());
    }

    @Test
    public void failedStatusWithoutMessageStillFails() throws Exception {
        AtomicReference<Object> reply = stageAndCommit();
        installerReports(activity.updater.sessionId, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE));
        List error = (List) reply.get();
        assertEquals("install_failed", error.get(0));
        // Without EXTRA_STATUS_MESSAGE, the error message still includes the numeric status code.
        assertTrue(((String) error.get(1)).contains(String.valueOf(PackageInstaller.STATUS_FAILURE)));
    }

    @Test
    public void stagedFileOutsideTheUpdateFolderIsRefused() throws Exception {
        archive(activity.getPackageName(), 42, OURS);
        File elsewhere = new File(activity.getCacheDir(), "downloads/update.apk");
        elsewhere.getParentFile().mkdirs();
        Files.copy(apk.toPath(), elsewhere.toPath());
        AtomicReference<Object> reply = install(elsewhere.getPath());
        DartSide.waitFor(() -> reply.get() != null);
        // A path outside the update folder is reported as a missing file, and the staged file in
        // that folder is left in place.
        assertEquals(Arrays.asList("install_failed", "The update file is missing.", null), reply.get());
        assertTrue(apk.exists());
    }

    @Test
    public void verifyApkRefusesWhatIsNotANewerBuildOfThisApp() throws Exception {
        String ours = activity.getPackageName();
        ApkUpdater updater = activity.updater;
        // Each archive call below replaces the info for the same path. The checks therefore run in
        // order: no info, another package, version code 41 instead of 42, a requested name of
        // "1.0.43" against the archive's "1.0.42", an extra signer, a foreign signer, and last the
        // matching case, which returns normally.
        assertEquals("The downloaded file is not a valid APK.",
                assertThrows(IllegalStateException.class, () -> updater.verifyApk(apk, "1.0.42")).getMessage());
        archive("com.example.other", 42, OURS);
        assertEquals("The APK belongs to a different app.",
                assertThrows(IllegalStateException.class, () -> updater.verifyApk(apk, "1.0.42")).getMessage());
        archive(ours, 41, OURS);
        assertThrows(IllegalStateException.class, () -> updater.verifyApk(apk, "1.0.42"));
        archive(ours, 42, OURS);
        assertThrows(IllegalStateException.class, () -> updater.verifyApk(apk, "1.0.43"));
        archive(ours, 42, OURS, THEIRS);
        assertTrue(assertThrows(IllegalStateException.class, () -> updater.verifyApk(apk, "1.0.42")).getMessage()
                .startsWith("The APK signing certificate does not match"));
        archive(ours, 42, THEIRS);
        assertThrows(IllegalStateException.class, () -> updater.verifyApk(apk, "1.0.42"));
        archive(ours, 42, OURS);
        updater.verifyApk(apk, "1.0.42");
    }

    @Test
    public void sessionOfAResultNoLongerPendingIsAbandonedUnanswered() throws Exception {
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        // This result is not the updater's pending one: the task abandons the session and leaves
        // sessionId null without calling either method, and either call would throw here.
        new SessionTask(activity.updater, new app.results.MethodResult() {
            @Override
            public void success(Object result) {
                throw new AssertionError("answered");
            }

            @Override
            public void error(String code, String message, Object details) {
                throw new AssertionError("answered");
            }
        }, sessionId).run();
        assertNull(installer.getSessionInfo(sessionId));
        assertNull(activity.updater.sessionId);
    }
}
