/*
 * Runs a verified resolver script in its own WebView on the resolver's handler thread. The script
 * defines globalThis.resolve(params, config) and answers with themeBridge.finish(resultJson); the
 * WebView stays registered under the bridge's id while it runs.
 */
package app.movie;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.results.MethodResult;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class ResolverScriptTask implements Runnable {
    public final ResolverBridge resolver;
    public final String providerId;
    public final MethodResult result;
    public final byte[] script;
    public final JSONObject params;
    public final JSONObject config;

    public ResolverScriptTask(ResolverBridge resolver, String providerId, MethodResult result, byte[] script, JSONObject params, JSONObject config) {
        this.resolver = resolver;
        this.providerId = providerId;
        this.result = result;
        this.script = script;
        this.params = params;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            ThemeBridge bridge = new ThemeBridge(this.resolver, this.result);
            WebView webView = new WebView(this.resolver.context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(bridge, "themeBridge");
            this.resolver.webViews.put(bridge.id, new WebViewHolder(webView));
            String js = new String(this.script, StandardCharsets.UTF_8)
                    + "\n;globalThis.resolve(" + this.params + "," + this.config + ");";
            // The interface appears only in a page loaded after it was added, so the script runs
            // once a blank page has finished loading.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.evaluateJavascript(js, null);
                }
            });
            webView.loadUrl("about:blank");
        } catch (Exception e) {
            this.resolver.fail(this.result, e);
        }
    }
}
