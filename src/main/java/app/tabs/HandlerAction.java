/*
 * Handles the calls on one channel, chosen by kind. Kind 11, the only one, serves the updater's
 * apk_update channel: "canRequestInstall" answers whether installs may be requested, and
 * "installUpdate" with the arguments "path" (the staged update.apk) and "versionName" (the version
 * the update must carry) stages and commits the install; its answer comes when the install ends.
 */
package app.tabs;

import app.channels.PlatformChannel;
import app.movie.ApkUpdater;
import app.movie.CallbackTask;
import app.results.MethodResult;

import java.util.List;
import java.util.Map;

public final class HandlerAction implements PlatformChannel.CallHandler {
    public final ApkUpdater updater;

    public HandlerAction(int kind, ApkUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onCall(Object message, MethodResult result) {
        List call = (List) message;
        String method = (String) call.get(0);
        Map arguments = (Map) call.get(1);
        switch (method) {
            case "canRequestInstall":
                result.success(this.updater.canRequestInstall());
                return;
            case "installUpdate":
                // A request still in flight is answered here, since SessionTask abandons its session
                // unanswered once this one replaces it.
                this.updater.completeInstall("A newer install request replaced this one.");
                // The result becomes the pending one before any work, so SessionTask commits for
                // this request and completeInstall answers it.
                this.updater.pendingResult = result;
                // File and installer IO stay off the UI thread; the task returns to it itself.
                new Thread(new CallbackTask((String) arguments.get("path"), this.updater,
                        (String) arguments.get("versionName"), result)).start();
                return;
            default:
                result.error("unknown_method", "Unknown method " + method + ".", null);
        }
    }
}
