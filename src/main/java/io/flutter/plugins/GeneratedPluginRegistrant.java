package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's Flutter plugin registrant, in the form the Flutter tool generates it: every
 * FlutterEngine the app creates calls registerWith, which adds the app's plugins to it.
 */
@Keep
public final class GeneratedPluginRegistrant {
  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new app.network.NetworkPlugin());
    flutterEngine.getPlugins().add(new speechtotext.SpeechToTextPlugin());
  }
}
