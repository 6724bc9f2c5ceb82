/*
 * Checks that the compat handlers answer WebView channel calls by finding the target object in the
 * shared InstanceManager. Each test registers handlers on the engine's messenger and adds a real
 * object to instances to get its id. It then sends calls with that id through call and inspects
 * the object. Last, the handlers are registered again with a null registrar, and a call then gets
 * null back.
 */
package app.compat;

import static org.junit.Assert.*;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.ClientCertRequest;

import app.movie.DartSide;
import app.webview.InstanceManager;
import holders.ChannelHolder;
import io.flutter.embedding.engine.FlutterEngine;
import webview.ApiRegistrar;

import java.security.*;
import java.security.cert.X509Certificate;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewHandlersTest {
    final FlutterEngine engine = new FlutterEngine();
    final InstanceManager instances = new InstanceManager();
    /**
     * The registrar and the tests share one InstanceManager, so an id returned by addInstance here
     * is the id the handlers resolve.
     */
    final ApiRegistrar registrar = new ApiRegistrar(new ChannelHolder(engine.messenger, instances));

    /**
     * Prefixes method with the pigeon channel base and sends args as one encoded list; only a
     * reply delivered before sendFromDart returns is seen, otherwise the result is null.
     */
    Object call(String method, Object... args) {
        var reply = new AtomicReference<>();
        engine.messenger.sendFromDart("dev.flutter.pigeon.webview_flutter_android." + method,
                DartSide.CODEC.encode(Arrays.asList(args)), b -> reply.set(DartSide.CODEC.decode(b)));
        return reply.get();
    }

    @Test
    public void viewCallsActOnTheViewById() {
        CompatUtils.registerScrollHandlers(engine.messenger, registrar);
        View view = new View(RuntimeEnvironment.getApplication());
        long id = instances.addInstance(view);
        call("View.scrollTo", id, 3, 4);
        call("View.scrollBy", id, 1, 1);
        // The reply is a one-element list around the position: scrollTo(3, 4) followed by
        // scrollBy(1, 1) gives (4, 5).
        assertEquals(List.of(List.of(4, 5)), call("View.getScrollPosition", id));
        call("View.setVerticalScrollBarEnabled", id, true);
        call("View.setHorizontalScrollBarEnabled", id, true);
        call("View.setOverScrollMode", id, View.OVER_SCROLL_NEVER);
        assertTrue(view.isVerticalScrollBarEnabled() && view.isHorizontalScrollBarEnabled());
        assertEquals(View.OVER_SCROLL_NEVER, view.getOverScrollMode());
        call("View.setInsetListenerToSetInsetsToZero", id);
        // System insets of (1, 2, 3, 4) passed through dispatch come out as Insets.NONE once the
        // zeroing listener is set.
        assertEquals(Insets.NONE, view.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build()).getSystemWindowInsets());

        CompatUtils.registerScrollHandlers(engine.messenger, null);
        assertNull(call("View.scrollTo", id, 0, 0));
    }

    /**
     * ClientCertRequest stub whose done field records which answer method ran; proceed stores the
     * key algorithm followed by the chain length.
     */
    static class Request extends ClientCertRequest {
        String done;
        public String[] getKeyTypes() { return null; }
        public Principal[] getPrincipals() { return null; }
        public String getHost() { return null; }
        public int getPort() { return 0; }
        public void proceed(PrivateKey k, X509Certificate[] c) { done = k.getAlgorithm() + c.length; }
        public void ignore() { done = "ignore"; }
        public void cancel() { done = "cancel"; }
    }

    @Test
    public void clientCertCallsActOnTheRequestById() throws Exception {
        CompatUtils.registerClientCertHandlers(engine.messenger, registrar);
        Request request = new Request();
        long id = instances.addInstance(request);
        call("ClientCertRequest.cancel", id);
        assertEquals("cancel", request.done);
        call("ClientCertRequest.ignore", id);
        assertEquals("ignore", request.done);
        long key = instances.addInstance(KeyPairGenerator.getInstance("EC").generateKeyPair().getPrivate());
        // The key and the chain go by instance id, not by value; an EC key with an empty chain
        // gives "EC0".
        call("ClientCertRequest.proceed", id, key, instances.addInstance(new X509Certificate[0]));
        assertEquals("EC0", request.done);

        CompatUtils.registerClientCertHandlers(engine.messenger, null);
        assertNull(call("ClientCertRequest.cancel", id));
    }
}
