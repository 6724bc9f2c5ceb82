/*
 * Drives ResolverBridge through CallbackTask: a provider id selects a bundled script, which runs
 * in a WebView kept in resolver.webViews once its page has finished loading. The script's answer
 * through the themeBridge interface reaches the MethodResult and removes the WebView. answers
 * collects successes as values and errors as [code, message] lists, in order.
 */
package app.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.results.MethodResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResolverTest {
    private ResolverBridge resolver;
    private final List<Object> answers = new ArrayList<>();
    private final MethodResult result = new MethodResult() {
        @Override
        public void success(Object value) {
            answers.add(value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add(Arrays.asList(code, message));
        }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Base URL, a secret supplier and a token; the tests read these back from the config
        // object handed to the script.
        resolver = new ResolverBridge(context, new Handler(Looper.getMainLooper()), "https://api.example",
                () -> new byte[] {'k', 'e', 'y'}, "token-1");
    }

    /** Runs the provider's script and returns the JavaScript its WebView was given. */
    private String runProvider(String providerId) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("provider", providerId);
        args.put("query", "dune");
        new CallbackTask(resolver, providerId, args, result).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first holder; each test starts a single provider, so only one holder is
        // present.
        WebViewHolder holder = resolver.webViews.values().iterator().next();
        // The script waits for the page that carries the bridge.
        assertNull(shadowOf(holder.webView).getLastEvaluatedJavascript());
        // Firing onPageFinished by hand is what makes the bridge evaluate the script.
        shadowOf(holder.webView).getWebViewClient().onPageFinished(holder.webView, "about:blank");
        return shadowOf(holder.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void runsBundledScriptWithParamsAndConfigAndAnswersItsResult() throws Exception {
        String js = runProvider("test_provider");
        assertTrue(js.startsWith("globalThis.resolve = function"));
        // "globalThis.resolve(" is 19 characters long, so +19 starts at the opening brace of
        // params, and the first "},{" splits params from config; for this call the slice is
        // exactly {"query":"dune"}.
        JSONObject params = new JSONObject(js.substring(js.indexOf("globalThis.resolve({") + 19, js.indexOf("},{") + 1));
        JSONObject config = new JSONObject(js.substring(js.indexOf("},{") + 2, js.lastIndexOf(");")));
        // The provider key sent in args is not among the params; only query is passed on.
        assertEquals("{\"query\":\"dune\"}", params.toString());
        assertEquals("https://api.example", config.getString("base_url"));
        assertEquals("a2V5", config.getString("gateway_secret"));
        assertEquals("okhttp/4.12.0", config.getString("user_agent"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                config.getJSONObject("client_information").getString("package_name"));
        // For this provider the config leaves out authorization_token entirely.
        assertFalse(config.has("authorization_token"));

        WebView webView = resolver.webViews.values().iterator().next().webView;
        ((ThemeBridge) shadowOf(webView).getJavascriptInterface("themeBridge")).finish("{\"streams\":[]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("{\"streams\":[]}"), answers);
        assertTrue(resolver.webViews.isEmpty());
    }

    @Test
    public void onlyTheShortTvProviderGetsTheAuthorizationToken() throws Exception {
        String js = runProvider("moviebox_shorttv");
        assertTrue(js.contains("\"authorization_token\":\"token-1\""));
    }

    @Test
    public void scriptsThatFailTheIntegrityCheckOrAreMissingAreNotRun() {
        // Both fail without creating a WebView: the script that fails its integrity check gets a
        // fixed message, and for the missing one only the resolver_failed code is checked.
        new CallbackTask(resolver, "tampered_provider", new LinkedHashMap<>(), result).run();
        new CallbackTask(resolver, "no_such_provider", new LinkedHashMap<>(), result).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("resolver_failed", "Resolver integrity check failed."), answers.get(0));
        assertEquals("resolver_failed", ((List) answers.get(1)).get(0));
        assertTrue(resolver.webViews.isEmpty());
    }

    @Test
    public void themeResponseReachesTheWebViewRegisteredUnderTheBridgeId() throws Exception {
        ThemeBridge bridge = new ThemeBridge(resolver, result);
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        resolver.webViews.put(bridge.id, new WebViewHolder(webView));
        // The text is written as a JSON string literal with its quotes escaped, followed by the
        // JSON object.
        new CallbackTask(resolver, bridge, "say \"hi\"", new JSONObject().put("n", 1)).run();
        assertEquals("globalThis.theme3Response(\"say \\\"hi\\\"\",{\"n\":1})", shadowOf(webView).getLastEvaluatedJavascript());

        // No WebView is registered under this bridge's id, so nothing is evaluated and the last
        // script stays the earlier one.
        new CallbackTask(resolver, new ThemeBridge(resolver, result), "dropped", new JSONObject()).run();
        assertEquals("globalThis.theme3Response(\"say \\\"hi\\\"\",{\"n\":1})", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
