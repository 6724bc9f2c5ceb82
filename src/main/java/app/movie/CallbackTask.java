/*
 * Runs one of several unrelated jobs chosen by the integer kind, reading its four Object fields
 * differently for each kind, so the casts in run() must match the constructor that set them. Kind
 * 0 checks a staged update APK and copies it into a PackageInstaller session, then hands the
 * session to SessionTask on the UI thread. Kind 1 loads a bundled resolver script, checks it
 * against the asset manifest, and posts it with a config object to the resolver's handler. Kind 2
 * passes a response into a WebView. Kinds 3 to 6 forward WebViewClient callbacks over Flutter
 * pigeon channels, and any other kind records an analytics value.
 */
package app.movie;

import android.app.Activity;
import android.content.pm.PackageInstaller;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.channels.PlatformChannel;
import app.channels.ResultPoster;

import com.google.android.gms.internal.measurement.c7;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import app.webview.ReplyCallback;
import app.webview.WebViewClientWrapper;
import app.webview.WebViewClientApi;
import app.webview.PlatformException;

import app.messaging.Messenger;
import app.messaging.ValueCodec;
import app.results.MethodResult;
import app.registry.ChannelHolder;
import app.sinks.ResultSink;
import app.analytics.AnalyticsHolder;
import app.text.TextCharsets;
import app.readers.ReaderUtils;
import app.streams.StreamUtils;
import app.io.Closeables;
import app.ranges.RangeUtils;
import app.progressions.IndexIterator;
import app.progressions.IndexRange;
import app.collections.CollectionUtils;
import app.collections.ArrayUtils;
import app.collections.ObjectLists;
import app.runtime.Checks;
import app.functions.ConstantTransform;
import app.replies.ReplyHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackTask implements Runnable {
    /**
     * Holds the wrapper for kinds 3 to 6, the update path for kind 0, the provider id for kind 1,
     * the response text for kind 2 and the name for the analytics kind.
     */
    public final Object activity;

    // Selects which task run() performs.
    public final int kind;
    /**
     * Holds the ApkUpdater, the argument map, the ThemeBridge, the AnalyticsHolder or the third
     * callback argument, depending on kind.
     */
    public final Object background;
    /**
     * Holds the WebView, the version name, the ResolverBridge or the analytics value, depending on
     * kind.
     */
    public final Object channel;
    /**
     * Holds the MethodResult, the JSON payload, the ResultSink or the fourth callback argument,
     * depending on kind.
     */
    public final Object result;

    /**
     * The caller supplies the kind, and it must be 3 to 6 for the casts in run() to hold; extra1
     * and extra2 become the callback-specific pair, such as two Messages, the SSL handler and
     * error, or a request with its error or response.
     */
    public CallbackTask(WebViewClientWrapper wrapper, WebView webView, Object extra1,
                 Object extra2, int i) {
        this.kind = i;
        this.activity = wrapper;
        this.channel = webView;
        this.background = extra1;
        this.result = extra2;
    }

    /**
     * Kind 0 task: installs the APK at url after checking that its versionName equals version,
     * then answers result.
     */
    public CallbackTask(String url, ApkUpdater apkUpdateHandler, String version, MethodResult result) {
        this.kind = 0;
        this.activity = url;
        this.background = apkUpdateHandler;
        this.channel = version;
        this.result = result;
    }

    /**
     * Kind 7 has no case of its own, so it is handled by the default branch of run().
     */
    public CallbackTask(AnalyticsHolder holder, String name, String value, ResultSink sink) {
        this.kind = 7;
        this.background = holder;
        this.activity = name;
        this.channel = value;
        this.result = sink;
    }

    /**
     * Kind 1 task: runs the resolver script for provider id, using args as its parameters.
     */
    public CallbackTask(ResolverBridge resolver, String id, Map args, MethodResult result) {
        this.kind = 1;
        this.channel = resolver;
        this.activity = id;
        this.background = args;
        this.result = result;
    }

    /**
     * Kind 2 task: the String passed here is the response text that is sent to the theme bridge's
     * WebView.
     */
    public CallbackTask(ResolverBridge resolver, ThemeBridge themeBridge, String response, JSONObject payload) {
        this.kind = 2;
        this.channel = resolver;
        this.background = themeBridge;
        this.activity = response;
        this.result = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every throwable, checked ones included, leaves through rethrow unchanged, so the IO and
        // crypto calls below need no throws clause; most cases catch their own failures first and
        // report them.
        try {
            switch (this.kind) {
                case 0: {
                    String updatePath = (String) this.activity;
                    ApkUpdater updater = (ApkUpdater) this.background;
                    PackageInstaller packageInstaller = updater.installer;
                    Activity mainActivity = updater.activity;
                    String version = (String) this.channel;
                    MethodResult result = (MethodResult) this.result;
                    // Stays null until a session exists, so the failure path abandons a session
                    // only if one was actually created.
                    Integer sessionId = null;
                    Exception failure;
                    try {
                        // Canonicalising resolves symlinks and ".." segments before the location
                        // checks, so a path such as cache/apk-update-1/../x/update.apk is judged
                        // by where it really points.
                        File apkFile = new File(updatePath).getCanonicalFile();
                        File updateDir = apkFile.getParentFile();
                        // Only accept <cacheDir>/apk-update-*/update.apk
                        if (!Checks.areEqual(apkFile.getName(), "update.apk") || updateDir == null
                                || !updateDir.getName().startsWith("apk-update-")
                                || !Checks.areEqual(updateDir.getParentFile(), mainActivity.getCacheDir().getCanonicalFile())
                                || !apkFile.isFile()) {
                            throw new IllegalArgumentException("The update file is missing.");
                        }
                        // Throws if the archive is not a newer build of this app, with the
                        // expected version name and the same signers; the catch below turns the
                        // throw into an error result.
                        updater.verifyApk(apkFile, version);
                        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                        params.setAppPackageName(mainActivity.getPackageName());
                        // The declared size is the file length, the same length that openWrite
                        // reserves below.
                        params.setSize(apkFile.length());
                        if (Build.VERSION.SDK_INT >= 31) {
                            io.flutter.plugin.platform.w.i(params);
                        }
                        // The id is recorded before the session is opened, so a failure while
                        // opening, writing or syncing leads to abandoning this session and none is
                        // left behind.
                        int createdId = packageInstaller.createSession(params);
                        sessionId = createdId;
                        PackageInstaller.Session session = packageInstaller.openSession(createdId);
                        try {
                            // Writes a single entry named base.apk, starting at offset 0 and sized
                            // to the whole file.
                            OutputStream output = session.openWrite("base.apk", 0L, apkFile.length());
                            try {
                                FileInputStream input = new FileInputStream(apkFile);
                                try {
                                    StreamUtils.copy(input, output);
                                } catch (Throwable t) {
                                    // On a failure the stream is closed while the original
                                    // throwable stays primary, and it is then rethrown; the outer
                                    // levels do the same for the output stream and the session.
                                    Closeables.closeFinally(input, t);
                                    throw t;
                                }
                                input.close();
                                // The written bytes are synced into the session before the stream
                                // closes, so the later commit sees the complete file.
                                session.fsync(output);
                            } catch (Throwable t) {
                                Closeables.closeFinally(output, t);
                                throw t;
                            }
                            output.close();
                        } catch (Throwable t) {
                            Closeables.closeFinally(session, t);
                            throw t;
                        }
                        session.close();
                        // The staged file and its folder are removed only after the session holds
                        // a full copy; deleting the folder succeeds only if it is then empty.
                        apkFile.delete();
                        updateDir.delete();
                        // The commit happens on the UI thread in SessionTask, which first checks
                        // that this result is still the updater's pending one.
                        mainActivity.runOnUiThread(new SessionTask(updater, result, createdId));
                        return;
                    } catch (Exception e) {
                        failure = e;
                    }
                    // Errors from abandoning are ignored, so the result always reports the
                    // original failure.
                    if (sessionId != null) {
                        try {
                            packageInstaller.abandonSession(sessionId.intValue());
                        } catch (Throwable ignored) {
                        }
                    }
                    // Passes the updater, the result and the original exception back to the UI
                    // thread as the error outcome.
                    mainActivity.runOnUiThread(new ResultPoster(2, updater, result, failure));
                    return;
                }
                case 1: {
                    ResolverBridge resolver = (ResolverBridge) this.channel;
                    String providerId = (String) this.activity;
                    Map args = (Map) this.background;
                    MethodResult result = (MethodResult) this.result;
                    try {
                        // providerId becomes part of the asset path, so "abc" opens
                        // onstream/resolvers/abc.js; a missing asset throws and ends in
                        // resolver.fail.
                        InputStream scriptStream = resolver.context.getAssets().open("onstream/resolvers/" + providerId + ".js");
                        byte[] script;
                        try {
                            // The initial buffer size is the larger of 8192 and the stream's
                            // available() estimate.
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, scriptStream.available()));
                            StreamUtils.copy(scriptStream, buffer);
                            script = buffer.toByteArray();
                        } catch (Throwable t) {
                            Closeables.closeFinally(scriptStream, t);
                            throw t;
                        }
                        scriptStream.close();
                        InputStream manifestStream = resolver.context.getAssets().open("onstream/resolvers/manifest.json");
                        BufferedReader reader = new BufferedReader(new InputStreamReader(manifestStream, TextCharsets.DEFAULT), 8192);
                        String manifest;
                        try {
                            manifest = ReaderUtils.readText(reader);
                        } catch (Throwable t) {
                            Closeables.closeFinally(reader, t);
                            throw t;
                        }
                        reader.close();
                        // The providers array is copied into a list by index from 0 to length
                        // minus 1; an empty array gives an empty list.
                        JSONArray providers = new JSONObject(manifest).getJSONArray("providers");
                        int length = providers.length();
                        IndexRange indices = RangeUtils.until(0, length);
                        ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(indices));
                        Iterator iterator = indices.iterator();
                        while (((IndexIterator) iterator).hasNext) {
                            list.add(providers.getJSONObject(((IndexIterator) iterator).nextInt()));
                        }
                        int size = list.size();
                        int i = 0;
                        Object candidate;
                        // Linear search for the first entry whose id equals providerId; with
                        // duplicates the earliest entry wins, and when nothing matches the
                        // NoSuchElementException reaches resolver.fail.
                        do {
                            if (i >= size) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            candidate = list.get(i);
                            i++;
                        } while (!Checks.areEqual(((JSONObject) candidate).getString("id"), providerId));
                        JSONObject provider = (JSONObject) candidate;
                        // The bundled script must match the size and SHA-256 listed in the manifest
                        byte[] digest = MessageDigest.getInstance("SHA-256").digest(script);
                        // The digest bytes are joined with no separator through the transform, and
                        // the resulting string is compared with the manifest's sha256 text.
                        String sha256 = ArrayUtils.joinToString(digest, "", new ConstantTransform(5), 30);
                        // The byte count and the digest must both match the manifest entry,
                        // otherwise nothing is posted and the caller gets a failure.
                        if (script.length != provider.getInt("size_bytes") || !sha256.equals(provider.getString("sha256"))) {
                            throw new IllegalArgumentException("Resolver integrity check failed.");
                        }
                        // Config handed to the script alongside its parameters.
                        JSONObject config = new JSONObject();
                        config.put("base_url", resolver.baseUrl);
                        // NO_WRAP keeps the encoded secret free of line breaks, so it stays a
                        // single JSON string.
                        config.put("gateway_secret", Base64.encodeToString((byte[]) resolver.gatewaySecret.getValue(), Base64.NO_WRAP));
                        config.put("client_information", resolver.clientInformation());
                        config.put("user_agent", "okhttp/4.12.0");
                        // Only the moviebox_shorttv provider receives the authorization token.
                        if (providerId.equals("moviebox_shorttv")) {
                            config.put("authorization_token", resolver.authToken);
                        }
                        // Copies every argument except the "provider" key into an
                        // insertion-ordered map, so the JSON keys keep the caller's order.
                        Map params = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) args.entrySet()) {
                            if (!Checks.areEqual(entry.getKey(), "provider")) {
                                params.put(entry.getKey(), entry.getValue());
                            }
                        }
                        JSONObject paramsJson = new JSONObject(params);
                        // Running the script is left to the resolver's handler; any exception
                        // thrown before this line, including a failed integrity check, goes to
                        // resolver.fail instead.
                        resolver.handler.post(new ResolverScriptTask(resolver, providerId, result, script, paramsJson, config));
                        return;
                    } catch (Exception e) {
                        resolver.fail(result, e);
                    }
                    return;
                }
                case 2: {
                    ResolverBridge resolver = (ResolverBridge) this.channel;
                    ThemeBridge themeBridge = (ThemeBridge) this.background;
                    String response = (String) this.activity;
                    JSONObject payload = (JSONObject) this.result;
                    // The WebView is looked up under the theme bridge's id; if none is registered,
                    // the response is dropped without any report.
                    WebViewHolder holder = resolver.webViews.get(themeBridge.id);
                    if (holder != null) {
                        // The response is quoted as a JS string literal but the payload is
                        // inserted as raw JSON, giving a call of the form
                        // globalThis.theme3Response("text",{...}).
                        holder.webView.evaluateJavascript("globalThis.theme3Response(" + JSONObject.quote(response) + "," + payload
                                + ")", null);
                    }
                    return;
                }
                case 3: {
                    WebViewClientWrapper wrapper = (WebViewClientWrapper) this.activity;
                    WebView webView = (WebView) this.channel;
                    Message dontResend = (Message) this.background;
                    Message resend = (Message) this.result;
                    WebViewClientApi pigeonApi = wrapper.api;
                    ConstantTransform constantTransform = new ConstantTransform(14);
                    ChannelHolder channelHolder = pigeonApi.registrar;
                    // The callback is forwarded only while the wrapper is still registered in the
                    // instance manager; otherwise nothing is sent over the channel.
                    if (!channelHolder.instanceManager.containsInstance(wrapper)) {
                        new PlatformException("missing-instance-error",
                                "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        Messenger messenger = channelHolder.messenger;
                        ValueCodec codec = channelHolder.codec();
                        // The arguments go as a four-element list: wrapper, WebView, then the
                        // message that must not be resent and the one to resend.
                        new PlatformChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                                codec, null, 23).send(ObjectLists.listOf(wrapper, webView, dontResend, resend), new ReplyCallback(6, constantTransform));
                    }
                    return;
                }
                case 4: {
                    WebViewClientWrapper wrapper = (WebViewClientWrapper) this.activity;
                    WebView webView = (WebView) this.channel;
                    SslErrorHandler handler = (SslErrorHandler) this.background;
                    SslError error = (SslError) this.result;
                    WebViewClientApi pigeonApi = wrapper.api;
                    ConstantTransform constantTransform = new ConstantTransform(14);
                    ChannelHolder channelHolder = pigeonApi.registrar;
                    // Same registration check as the form-resubmission case; an unregistered
                    // wrapper sends nothing.
                    if (!channelHolder.instanceManager.containsInstance(wrapper)) {
                        new PlatformException("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        Messenger messenger = channelHolder.messenger;
                        ValueCodec codec = channelHolder.codec();
                        // The SslErrorHandler itself is sent over the channel, so the reply side
                        // decides whether the load continues.
                        new PlatformChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                                codec, null, 23).send(ObjectLists.listOf(wrapper, webView, handler, error), new ReplyCallback(7, constantTransform));
                    }
                    return;
                }
                case 5: {
                    WebViewClientWrapper wrapper = (WebViewClientWrapper) this.activity;
                    WebView webView = (WebView) this.channel;
                    WebResourceRequest request = (WebResourceRequest) this.background;
                    WebResourceError error = (WebResourceError) this.result;
                    WebViewClientApi pigeonApi = wrapper.api;
                    ConstantTransform constantTransform = new ConstantTransform(14);
                    ChannelHolder channelHolder = pigeonApi.registrar;
                    // Same registration check; an unregistered wrapper sends nothing.
                    if (!channelHolder.instanceManager.containsInstance(wrapper)) {
                        new PlatformException("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        Messenger messenger = channelHolder.messenger;
                        ValueCodec codec = channelHolder.codec();
                        // Sends the failing request and its WebResourceError in that order after
                        // the wrapper and WebView.
                        new PlatformChannel(messenger,
                                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                                codec, null, 23).send(ObjectLists.listOf(wrapper, webView, request, error), new ReplyCallback(3, constantTransform));
                    }
                    return;
                }
                case 6: {
                    WebViewClientWrapper wrapper = (WebViewClientWrapper) this.activity;
                    WebView webView = (WebView) this.channel;
                    WebResourceRequest request = (WebResourceRequest) this.background;
                    WebResourceResponse response = (WebResourceResponse) this.result;
                    WebViewClientApi pigeonApi = wrapper.api;
                    ConstantTransform constantTransform = new ConstantTransform(14);
                    ChannelHolder channelHolder = pigeonApi.registrar;
                    // Same registration check; an unregistered wrapper sends nothing.
                    if (!channelHolder.instanceManager.containsInstance(wrapper)) {
                        new PlatformException("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        Messenger messenger = channelHolder.messenger;
                        ValueCodec codec = channelHolder.codec();
                        // Unlike the other callbacks, the reply is handled by ReplyHandler rather
                        // than ReplyCallback.
                        new PlatformChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                                codec, null, 23).send(ObjectLists.listOf(wrapper, webView, request, response), new ReplyHandler(26, constantTransform));
                    }
                    return;
                }
                default: {
                    // Reached by the analytics constructor (kind 7) and by any kind that has no
                    // case above.
                    AnalyticsHolder holder = (AnalyticsHolder) this.background;
                    String name = (String) this.activity;
                    String value = (String) this.channel;
                    ResultSink sink = (ResultSink) this.result;
                    try {
                        FirebaseAnalytics analytics = holder.analytics;
                        // A null analytics field raises the uninitialized-property error, which
                        // the catch below reports through sink.error like any other failure.
                        if (analytics == null) {
                            Checks.throwUninitialized("analytics");
                            throw null;
                        }
                        c7 measurement = analytics.a;
                        measurement.c(new l6_2(measurement, name, value, 0));
                        // Success is reported as soon as the hand-off returns without throwing.
                        sink.success(null);
                    } catch (Exception e) {
                        sink.error(e);
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            // Runs only for throwables that no case caught, and passes them on unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
