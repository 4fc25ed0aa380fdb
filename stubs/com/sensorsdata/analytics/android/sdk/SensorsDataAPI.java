// Stand-in for the Sensors Analytics SDK (not served by any registry here): keeps the tracked events in memory,
// each with the super properties and login id merged in, instead of sending them to the analytics server.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {

  private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

  private SAConfigOptions options;
  private String loginId;
  private final JSONObject superProperties = new JSONObject();
  /** The events tracked so far: "event" holds the name, the rest are its properties. */
  public final List<JSONObject> events = new ArrayList<>();

  public static SensorsDataAPI sharedInstance() {
    return INSTANCE;
  }

  public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    INSTANCE.options = options;
  }

  public void trackFragmentAppViewScreen() {
  }

  public void login(String loginId, JSONObject properties) {
    this.loginId = loginId;
  }

  public void registerSuperProperties(JSONObject properties) {
    merge(superProperties, properties);
  }

  public void trackAppInstall(JSONObject properties) {
    track("AppInstall", properties);
  }

  public void track(String eventName, JSONObject properties) {
    JSONObject event = new JSONObject();
    merge(event, superProperties);
    merge(event, properties);
    try {
      event.put("event", eventName);
      if (loginId != null) {
        event.put("login_id", loginId);
      }
    } catch (JSONException ignored) {
    }
    synchronized (events) {
      events.add(event);
    }
  }

  private static void merge(JSONObject into, JSONObject from) {
    if (from == null) {
      return;
    }
    for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
      String key = keys.next();
      try {
        into.put(key, from.opt(key));
      } catch (JSONException ignored) {
      }
    }
  }
}
