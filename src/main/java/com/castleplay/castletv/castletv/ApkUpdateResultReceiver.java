/*
 * Receives the installer's commit-status broadcast and hands the Intent to the updater's listener.
 */
package com.castleplay.castletv.castletv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.functions.BoundFunction;

public class ApkUpdateResultReceiver extends BroadcastReceiver {
    // Set by the most recently built ApkUpdater.
    public static BoundFunction statusListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        BoundFunction listener = statusListener;
        if (listener != null) {
            listener.invoke(intent);
        }
    }
}
