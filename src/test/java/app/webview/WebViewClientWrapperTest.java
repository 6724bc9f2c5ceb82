package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.registry.ChannelHolder;

import codec.DefaultCodec;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientWrapperTest {
    private static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";

    private final FlutterEngine engine = new FlutterEngine();
    private final InstanceManager instances = new InstanceManager();
    private final ChannelHolder registrar = new ChannelHolder(engine.messenger, instances);
    private final List<Object> received = new ArrayList<>();

    private void listen(String callback) {
        DefaultCodec codec = new DefaultCodec(6);
        engine.messenger.setDartHandler(PREFIX + callback, (message, reply) -> {
            received.add(Arrays.asList(callback, codec.decode(message)));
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
        Message dontResend = Message.obtain();
        Message resend = Message.obtain();
        WebResourceResponse response = new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));
        long w = instances.addInstance(wrapper);
        long v = instances.addInstance(webView);
        long m1 = instances.addInstance(dontResend);
        long m2 = instances.addInstance(resend);
        long r = instances.addInstance(response);

        wrapper.onFormResubmission(webView, dontResend, resend);
        wrapper.onReceivedSslError(webView, null, null);
        wrapper.onReceivedError(webView, null, null);
        wrapper.onReceivedHttpError(webView, null, response);

        assertEquals(Arrays.asList(
                Arrays.asList("onFormResubmission", ids(w, v, m1, m2)),
                Arrays.asList("onReceivedSslError", Arrays.asList((int) w, (int) v, null, null)),
                Arrays.asList("onReceivedRequestError", Arrays.asList((int) w, (int) v, null, null)),
                Arrays.asList("onReceivedHttpError", Arrays.asList((int) w, (int) v, null, (int) r))), received);
    }

    private static List<Object> ids(long... ids) {
        List<Object> list = new ArrayList<>();
        for (long id : ids) {
            list.add((int) id);
        }
        return list;
    }

    @Test
    public void unregisteredWrapperSendsNothing() {
        listen("onReceivedHttpError");
        WebViewClientWrapper wrapper = new WebViewClientWrapper(new WebViewClientApi(registrar));
        wrapper.onReceivedHttpError(new WebView(RuntimeEnvironment.getApplication()), null, null);
        assertTrue(received.isEmpty());
    }
}
