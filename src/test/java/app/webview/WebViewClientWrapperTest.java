/*
 * Checks that WebViewClientWrapper passes four WebViewClient callbacks to Dart through
 * WebViewClientApi. Each callback is a message on its own pigeon channel whose arguments are
 * InstanceManager ids, not the objects. listen acts as the Dart side of one channel: it records
 * the decoded arguments and replies. Objects the manager has not seen get ids as they are encoded,
 * and a wrapper that is not in the manager sends nothing.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.registry.ChannelHolder;

import codec.DefaultCodec;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientWrapperTest {
    /**
     * A channel name is this prefix plus the callback name.
     */
    private static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";

    private final FlutterEngine engine = new FlutterEngine();
    private final InstanceManager instances = new InstanceManager();
    private final ChannelHolder registrar = new ChannelHolder(engine.messenger, instances);
    private final List<Object> received = new ArrayList<>();

    private void listen(String callback) {
        DefaultCodec codec = new DefaultCodec(6);
        engine.messenger.setDartHandler(PREFIX + callback, (message, reply) -> {
            // Recorded as [callback, arguments], so the final assertion also checks which channel
            // each message came on.
            received.add(Arrays.asList(callback, codec.decode(message)));
            // Every message is answered, with an encoded list holding one null.
            reply.reply(codec.encode(Arrays.asList((Object) null)));
        });
    }

    @Test
    public void forwardsTheFourCallbacksToDartAsInstanceIds() {
        for (String callback : new String[] {"onFormResubmission", "onReceivedSslError", "onReceivedRequestError", "onReceivedHttpError"}) {
            listen(callback);
        }
        WebViewClientWrapper wrapper = new WebViewClientWrapper(new WebViewClientApi(registrar));
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Added first, so the wrapper gets id 0 and the WebView id 1, the first two ids of every
        // message.
        instances.addInstance(wrapper);
        instances.addInstance(webView);
        // fresh objects, as a WebView hands them: the registrar's codec adds each one
        Message dontResend = Message.obtain();
        Message resend = Message.obtain();
        SslErrorHandler handler = new SslErrorHandler();
        SslError sslError = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), "https://x");
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://x"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "offline"; }
        };
        WebResourceResponse response = new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));

        wrapper.onFormResubmission(webView, dontResend, resend);
        wrapper.onReceivedSslError(webView, handler, sslError);
        wrapper.onReceivedError(webView, request, error);
        wrapper.onReceivedHttpError(webView, request, response);

        // New objects take the next ids in order, 2 to 8. The request already has id 6 from the
        // third call, so the fourth call reuses it instead of adding it again.
        assertEquals(Arrays.asList(
                Arrays.asList("onFormResubmission", Arrays.asList(0, 1, 2, 3)),
                Arrays.asList("onReceivedSslError", Arrays.asList(0, 1, 4, 5)),
                Arrays.asList("onReceivedRequestError", Arrays.asList(0, 1, 6, 7)),
                Arrays.asList("onReceivedHttpError", Arrays.asList(0, 1, 6, 8))), received);
        // The ids resolve back to the very objects that were passed in.
        assertSame(handler, instances.getInstance(4));
        assertSame(response, instances.getInstance(8));
    }

    @Test
    public void unregisteredWrapperSendsNothing() {
        listen("onReceivedHttpError");
        WebViewClientWrapper wrapper = new WebViewClientWrapper(new WebViewClientApi(registrar));
        // The wrapper was never added, so no message goes out, and the null request and response
        // are never encoded.
        wrapper.onReceivedHttpError(new WebView(RuntimeEnvironment.getApplication()), null, null);
        assertTrue(received.isEmpty());
    }
}
