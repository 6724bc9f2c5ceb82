/*
 * Owns the bundled resolver scripts: the assets they come from, the values handed to them as
 * config, the handler whose thread runs them, and the WebViews of the running scripts by id.
 */
package app.movie;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import app.results.MethodResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class ResolverBridge {
    public final Context context;
    public final Handler handler;
    public final String baseUrl;
    // Read only when a script starts, so the secret is made no earlier than needed.
    public final Lazy gatewaySecret;
    public final String authToken;
    public final Map<Object, WebViewHolder> webViews = new HashMap<>();

    public ResolverBridge(Context context, Handler handler, String baseUrl, Lazy gatewaySecret, String authToken) {
        this.context = context;
        this.handler = handler;
        this.baseUrl = baseUrl;
        this.gatewaySecret = gatewaySecret;
        this.authToken = authToken;
    }

    // Who is asking: this app's package and the device's Android version and model.
    public JSONObject clientInformation() throws JSONException {
        JSONObject information = new JSONObject();
        information.put("package_name", this.context.getPackageName());
        information.put("sdk_int", Build.VERSION.SDK_INT);
        information.put("model", Build.MODEL);
        return information;
    }

    public void fail(MethodResult result, Exception e) {
        result.error("resolver_failed", e.getMessage(), null);
    }

    public interface Lazy {
        Object getValue();
    }
}
