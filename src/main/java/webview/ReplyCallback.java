/*
 * Reports a cue timeline whose last event still has active cues: such a group has no end time.
 * (Not app.webview.ReplyCallback, which answers channel replies.)
 */
package webview;

import app.runtime.Checks;

public final class ReplyCallback {
    private ReplyCallback() {
    }

    public static void reportInvalidState() {
        Checks.fail("the last event still has active cues, so it has no end time");
    }
}
