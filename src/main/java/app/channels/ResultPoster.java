/*
 * Posts an outcome back on the UI thread, chosen by kind. Kind 2, the only one, fails an install:
 * while result is still the pending one, completeInstall answers it with the failure's message.
 */
package app.channels;

import app.movie.ApkUpdater;
import app.results.MethodResult;

public final class ResultPoster implements Runnable {
    public final ApkUpdater updater;
    public final MethodResult result;
    public final Exception failure;

    public ResultPoster(int kind, ApkUpdater updater, MethodResult result, Exception failure) {
        this.updater = updater;
        this.result = result;
        this.failure = failure;
    }

    @Override
    public void run() {
        if (this.result == this.updater.pendingResult) {
            String message = this.failure.getMessage();
            // completeInstall(null) would mean success, so a failure always carries some text.
            this.updater.completeInstall(message != null ? message : this.failure.getClass().getName());
        }
    }
}
