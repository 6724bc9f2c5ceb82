/*
 * What the host hands a plugin: the engine, whose messenger the plugin's channels use.
 */
package app.plugin;

import io.flutter.embedding.engine.FlutterEngine;

public final class PluginBinding {
    public final FlutterEngine engine;

    public PluginBinding(FlutterEngine engine) {
        this.engine = engine;
    }
}
