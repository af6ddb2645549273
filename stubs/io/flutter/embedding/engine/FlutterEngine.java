// Stand-in for the Flutter embedding's FlutterEngine: the engine object that the stand-in
// FlutterActivity creates and hands to configureFlutterEngine. It runs no Dart code.
package io.flutter.embedding.engine;

public class FlutterEngine {
}
