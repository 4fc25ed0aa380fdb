// Stand-in for the Sensors Analytics SDK (not served by any registry here): the start options, kept as given.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
  public final String serverUrl;
  public int autoTrackEventType;
  public boolean logEnabled;

  public SAConfigOptions(String serverUrl) {
    this.serverUrl = serverUrl;
  }

  public SAConfigOptions enableVisualizedAutoTrack(boolean enable) {
    return this;
  }

  public SAConfigOptions enableVisualizedProperties(boolean enable) {
    return this;
  }

  public SAConfigOptions setAutoTrackEventType(int type) {
    autoTrackEventType = type;
    return this;
  }

  public SAConfigOptions enableLog(boolean enable) {
    logEnabled = enable;
    return this;
  }

  public SAConfigOptions enableJavaScriptBridge(boolean enable) {
    return this;
  }

  public SAConfigOptions enableSubProcessFlushData() {
    return this;
  }
}
