/*
 * Handles one incoming View call, chosen by kind. Every message is the list of the call's
 * arguments; element 0 is the View's instance id, which names the View in the registrar's
 * instance manager. The shapes:
 *   0 scrollTo                          [id, x, y]                  replies null
 *   1 scrollBy                          [id, x, y]                  replies null
 *   2 getScrollPosition                 [id]                        replies [scrollX, scrollY]
 *   3 setVerticalScrollBarEnabled       [id, enabled]               replies null
 *   4 setHorizontalScrollBarEnabled     [id, enabled]               replies null
 *   5 setOverScrollMode                 [id, mode]                  replies null
 *   6 setInsetListenerToSetInsetsToZero [id]                        replies null
 * Any exception (an unknown id, a missing holder) becomes an error reply
 * [exception class name, message, null].
 */
package webview;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import app.channels.PlatformChannel;
import app.results.MethodResult;

import java.util.Arrays;
import java.util.List;

public class ViewHandler implements PlatformChannel.CallHandler {
    public final ApiRegistrar registrar;
    public final int kind;

    public ViewHandler(ApiRegistrar registrar, int kind) {
        this.registrar = registrar;
        this.kind = kind;
    }

    @Override
    public void onCall(Object message, MethodResult result) {
        List args = (List) message;
        Object reply = null;
        try {
            View view = (View) this.registrar.holder.instanceManager.getInstance(((Number) args.get(0)).longValue());
            switch (this.kind) {
                case 0:
                    view.scrollTo(((Number) args.get(1)).intValue(), ((Number) args.get(2)).intValue());
                    break;
                case 1:
                    view.scrollBy(((Number) args.get(1)).intValue(), ((Number) args.get(2)).intValue());
                    break;
                case 2:
                    reply = Arrays.asList(view.getScrollX(), view.getScrollY());
                    break;
                case 3:
                    view.setVerticalScrollBarEnabled((Boolean) args.get(1));
                    break;
                case 4:
                    view.setHorizontalScrollBarEnabled((Boolean) args.get(1));
                    break;
                case 5:
                    view.setOverScrollMode(((Number) args.get(1)).intValue());
                    break;
                default:
                    // CONSUMED carries no insets of any type: every inset the View gets is zero. It
                    // exists from API 29; before that the system and stable insets are consumed.
                    view.setOnApplyWindowInsetsListener((v, insets) -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? WindowInsets.CONSUMED : insets.consumeSystemWindowInsets().consumeStableInsets());
            }
        } catch (RuntimeException e) {
            result.error(e.getClass().getSimpleName(), e.getMessage(), null);
            return;
        }
        result.success(reply);
    }
}
