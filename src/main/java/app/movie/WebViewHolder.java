/*
 * One registered WebView.
 */
package app.movie;

import android.webkit.WebView;

public final class WebViewHolder {
    /**
     * ResolverScriptTask registers it in ResolverBridge.webViews; ThemeBridge.finish removes and
     * destroys it.
     */
    public final WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }
}
