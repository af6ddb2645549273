// Stand-in for the registrant that the Flutter tool generates from the app's plugin list. This
// project holds no plugin list, so it attaches no plugin to the engine.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
