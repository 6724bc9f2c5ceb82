/*
 * The reply handler of the onReceivedHttpError callback; it reads replies as ReplyCallback does.
 */
package app.replies;

import app.functions.ConstantTransform;
import app.webview.ReplyCallback;

public class ReplyHandler extends ReplyCallback {
    public ReplyHandler(int kind, ConstantTransform callback) {
        super(kind, callback);
    }
}
