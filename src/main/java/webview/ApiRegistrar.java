/*
 * The pigeon API object behind the View and ClientCertRequest channels; through holder (null when
 * there is no registrar) its handlers reach the codec and the instance manager.
 */
package webview;

import holders.ChannelHolder;

public class ApiRegistrar {
    public final ChannelHolder holder;

    public ApiRegistrar(ChannelHolder holder) {
        this.holder = holder;
    }
}
