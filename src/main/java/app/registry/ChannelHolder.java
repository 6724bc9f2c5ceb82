/*
 * The shared pigeon registrar: the messenger the WebView channels use, the instance manager of the
 * objects Dart knows, and a codec that writes those objects as their ids.
 */
package app.registry;

import app.messaging.Messenger;
import app.webview.InstanceManager;

import codec.DefaultCodec;

import messaging.MessageCodec;

public class ChannelHolder {
    public final Messenger messenger;
    public final InstanceManager instanceManager;

    public ChannelHolder(Messenger messenger, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    public MessageCodec codec() {
        DefaultCodec codec = new DefaultCodec(6);
        codec.instances = this.instanceManager;
        return codec;
    }
}
