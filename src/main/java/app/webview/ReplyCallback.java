/*
 * Takes Dart's reply to a forwarded WebViewClient callback and hands its outcome to the callback:
 * null for success, a PlatformException for an error reply or for no reply at all.
 */
package app.webview;

import app.channels.PlatformChannel;
import app.functions.ConstantTransform;

import java.util.List;

public class ReplyCallback implements PlatformChannel.Reply {
    public final ConstantTransform callback;

    // kind names which WebViewClient callback is answered; every reply is read alike.
    public ReplyCallback(int kind, ConstantTransform callback) {
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        if (reply == null) {
            this.callback.apply(new PlatformException("channel-error", "Unable to establish connection on channel.", ""));
        } else if (reply instanceof List && ((List) reply).size() > 1) {
            List error = (List) reply;
            this.callback.apply(new PlatformException((String) error.get(0), (String) error.get(1), error.get(2)));
        } else {
            this.callback.apply(null);
        }
    }
}
