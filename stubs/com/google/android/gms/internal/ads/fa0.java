/*
 * Stand-in for the Ads SDK's parsed Custom Tab launch options (outside code that can't be had): a
 * plain holder whose k is the options.ChannelHolder of browser options.
 */
package com.google.android.gms.internal.ads;

public class fa0 {
    public final Object k;

    public fa0(Object k) {
        this.k = k;
    }
}
