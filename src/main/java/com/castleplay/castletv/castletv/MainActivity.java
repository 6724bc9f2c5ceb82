/*
 * The app's Activity: it starts the Flutter engine and connects the updater to it.
 */
package com.castleplay.castletv.castletv;

import android.app.Activity;
import android.os.Bundle;

import app.movie.ApkUpdater;
import app.plugin.PluginBinding;

import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends Activity {
    public FlutterEngine engine;
    public ApkUpdater updater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.engine = new FlutterEngine();
        this.updater = new ApkUpdater(this, new PluginBinding(this.engine));
    }
}
