/*
 * The registrar holder that the View and ClientCertRequest APIs reach; the same registrar as
 * app.registry.ChannelHolder.
 */
package holders;

import app.messaging.Messenger;
import app.webview.InstanceManager;

public class ChannelHolder extends app.registry.ChannelHolder {
    public ChannelHolder(Messenger messenger, InstanceManager instanceManager) {
        super(messenger, instanceManager);
    }
}
