/*
 * Stand-in for the SDK's consent-component object (outside code that can't be had): a plain holder
 * of the eight values it is built with.
 */
package com.google.android.gms.internal.ads;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.consent_sdk.e0_2;
import com.google.android.gms.internal.consent_sdk.h_2;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.gms.internal.consent_sdk.r0_2;
import com.google.android.gms.internal.consent_sdk.t_2;

import consent.ConsentSource;

public class w30 {
    public final Application application;
    public final t_2 consentInfo;
    public final Handler mainHandler;
    public final e0_2 backgroundExecutor;
    public final r0_2 requestHandler;
    public final ConsentSource consentSource;
    public final l_2 formLoader;
    public final h_2 configStore;

    public w30(Application application, t_2 consentInfo, Handler mainHandler, e0_2 backgroundExecutor,
            r0_2 requestHandler, ConsentSource consentSource, l_2 formLoader, h_2 configStore) {
        this.application = application;
        this.consentInfo = consentInfo;
        this.mainHandler = mainHandler;
        this.backgroundExecutor = backgroundExecutor;
        this.requestHandler = requestHandler;
        this.consentSource = consentSource;
        this.formLoader = formLoader;
        this.configStore = configStore;
    }
}
