/*
 * The pigeon API for WebViewClient callbacks; it reaches Dart through the shared registrar.
 */
package app.webview;

import app.registry.ChannelHolder;

public class WebViewClientApi {
    public final ChannelHolder registrar;

    public WebViewClientApi(ChannelHolder registrar) {
        this.registrar = registrar;
    }
}
