/*
 * The native side of one running resolver script. Its WebView is registered in
 * ResolverBridge.webViews under id, where theme responses find it (CallbackTask kind 2), and the
 * script hands back its result through finish, exposed to JavaScript as "themeBridge".
 */
package app.movie;

import android.webkit.JavascriptInterface;

import app.results.MethodResult;

import java.util.concurrent.atomic.AtomicInteger;

public final class ThemeBridge {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public final int id = NEXT_ID.incrementAndGet();
    public final ResolverBridge resolver;
    public final MethodResult result;

    public ThemeBridge(ResolverBridge resolver, MethodResult result) {
        this.resolver = resolver;
        this.result = result;
    }

    // Called from JavaScript with the script's result as JSON text; the script is then done, so
    // its WebView leaves the registry on the handler's thread, where the registry is used.
    @JavascriptInterface
    public void finish(String resultJson) {
        this.resolver.handler.post(() -> {
            WebViewHolder holder = this.resolver.webViews.remove(this.id);
            if (holder != null) {
                holder.webView.destroy();
            }
            this.result.success(resultJson);
        });
    }
}
