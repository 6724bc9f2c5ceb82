/*
 * The WebViewClient that Dart knows: four of its callbacks are forwarded to Dart over the pigeon
 * channels by CallbackTask kinds 3 to 6, while the wrapper is registered in the instance manager.
 */
package app.webview;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.movie.CallbackTask;

public class WebViewClientWrapper extends WebViewClient {
    public final WebViewClientApi api;

    public WebViewClientWrapper(WebViewClientApi api) {
        this.api = api;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        new CallbackTask(this, view, dontResend, resend, 3).run();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        new CallbackTask(this, view, handler, error, 4).run();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        new CallbackTask(this, view, request, error, 5).run();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        new CallbackTask(this, view, request, response, 6).run();
    }
}
