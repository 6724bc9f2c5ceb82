/*
 * Runs one of three small UI- or listener-side jobs chosen by kind. Kind 0 commits an installer
 * session created by CallbackTask, but only if its MethodResult is still the ApkUpdater's
 * pendingResult; the outcome then arrives later as a broadcast to ApkUpdateResultReceiver through
 * a PendingIntent keyed by the session id. Kind 1 forwards an int and an object to a dispatcher,
 * and other kinds notify each unreleased listener entry in a copy-on-write set.
 */
package app.movie;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import com.castleplay.castletv.castletv.ApkUpdateResultReceiver;

import java.util.concurrent.CopyOnWriteArraySet;

import app.results.MethodResult;
import app.io.Closeables;
import app.plugin.DispatcherHolder;
import app.listeners.ListenerEntry;
import app.listeners.ListenerEvent;

public final class SessionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object result;
    /**
     * arg is the int payload, which is either a dispatch code or a listener flag, where -1 means no
     * flag.
     */
    public SessionTask(int arg, int kind, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.result = result;
    }
    /**
     * Kind 0: arg carries the id of the session to commit.
     */
    public SessionTask(ApkUpdater apkUpdater, MethodResult result, int sessionId) {
        this.kind = 0;
        this.target = apkUpdater;
        this.result = result;
        this.arg = sessionId;
    }
    /**
     * Commits the previously created installer session.
     *
     * If the install request is no longer the pending one, the session is abandoned.
     *
     * If the commit didn't go through as expected then the session is abandoned and a failure is returned.
     */
    @Override // java.lang.Runnable
    public void run() {
        switch (this.kind) {
            case 0: {
                ApkUpdater updater = (ApkUpdater) this.target;
                PackageInstaller packageInstaller = updater.installer;
                MethodResult result = (MethodResult) this.result;
                MethodResult pending = updater.pendingResult;
                Activity mainActivity = updater.activity;
                int sessionId = this.arg;
                // A reference comparison: if a newer request has replaced pendingResult, or it has
                // been cleared, this session is abandoned and this result gets no answer here.
                if (pending != result) {
                    try {
                        packageInstaller.abandonSession(sessionId);
                    } catch (Throwable unused) {
                    }
                } else {
                    // The session id is recorded on the updater before the commit and is cleared
                    // again by completeInstall.
                    updater.sessionId = Integer.valueOf(sessionId);
                    try {
                        Intent intent = new Intent(mainActivity, ApkUpdateResultReceiver.class);
                        // The session id also serves as the request code, so each session gets a
                        // distinct PendingIntent; the flag bits depend on whether the SDK level is
                        // at least 31.
                        PendingIntent broadcast = PendingIntent.getBroadcast(mainActivity, sessionId, intent, (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
                        PackageInstaller.Session session = packageInstaller.openSession(sessionId);
                        try {
                            session.commit(broadcast.getIntentSender());
                        } catch (Throwable t) {
                            Closeables.closeFinally(session, t);
                            throw t;
                        }
                        // Getting here means only that the commit request was accepted; the final
                        // install status arrives later by broadcast.
                        session.close();
                        return;
                    } catch (Exception unused) {
                    }
                    try {
                        packageInstaller.abandonSession(sessionId);
                    } catch (Throwable unused) {
                    }
                    // Clears the pending state and answers the request with an install_failed
                    // error.
                    updater.completeInstall("Could not start the Android installer.");
                }
                return;
            }
            case 1:
                ((DispatcherHolder) this.target).dispatcher.dispatch(this.arg, this.result);
                return;
            default:
            {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners may add or remove
                // entries during callbacks without breaking the loop.
                CopyOnWriteArraySet<ListenerEntry> entries = (CopyOnWriteArraySet<ListenerEntry>) this.target;
                ListenerEvent event = (ListenerEvent) this.result;
                for (ListenerEntry entry : entries) {
                    if (!entry.released) {
                        int flag = this.arg;
                        // -1 means no flag to record; any other value is added to the entry's
                        // flags before the listener runs.
                        if (flag != -1) {
                            entry.flags.add(flag);
                        }
                        // The entry is marked notified before its listener is invoked, so the mark
                        // is set even if the listener throws.
                        entry.notified = true;
                        event.invoke(entry.listener);
                    }
                }
                return;
            }
        }
    }
}
