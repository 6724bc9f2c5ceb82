/*
 * Handles one incoming ClientCertRequest call, chosen by kind. Every message is the list of the
 * call's arguments, each an instance id in the registrar's instance manager; element 0 names the
 * request. The shapes:
 *   0 cancel  [id]                    request.cancel(), replies null
 *   1 ignore  [id]                    request.ignore(), replies null
 *   2 proceed [id, keyId, chainId]    request.proceed(key, chain), where keyId names a PrivateKey
 *                                     and chainId an X509Certificate[]; replies null
 * Any exception (an unknown id, a missing holder) becomes an error reply
 * [exception class name, message, null].
 */
package webview;

import android.webkit.ClientCertRequest;

import app.channels.PlatformChannel;
import app.results.MethodResult;
import app.webview.InstanceManager;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

public class ClientCertHandler implements PlatformChannel.CallHandler {
    public final ApiRegistrar registrar;
    public final int kind;

    public ClientCertHandler(ApiRegistrar registrar, int kind) {
        this.registrar = registrar;
        this.kind = kind;
    }

    @Override
    public void onCall(Object message, MethodResult result) {
        List args = (List) message;
        try {
            InstanceManager instances = this.registrar.holder.instanceManager;
            ClientCertRequest request = (ClientCertRequest) instances.getInstance(((Number) args.get(0)).longValue());
            switch (this.kind) {
                case 0:
                    request.cancel();
                    break;
                case 1:
                    request.ignore();
                    break;
                default:
                    request.proceed((PrivateKey) instances.getInstance(((Number) args.get(1)).longValue()),
                            (X509Certificate[]) instances.getInstance(((Number) args.get(2)).longValue()));
            }
        } catch (RuntimeException e) {
            result.error(e.getClass().getSimpleName(), e.getMessage(), null);
            return;
        }
        result.success(null);
    }
}
