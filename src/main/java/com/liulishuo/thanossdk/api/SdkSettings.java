/*
 * Declares the SDK's settings contract: an enabled flag, a readiness check, stored timestamp and
 * string access, raw byte writes and a session id.
 */
package com.liulishuo.thanossdk.api;

import android.content.Context;

import okio.ByteString;

public interface SdkSettings {

  boolean isEnabled();

  void setEnabled(boolean isEnabled);

  void saveTimestamp(Context context, Long timestamp);

  String readStoredString(Context context);

  boolean isReady();

  void writeBytes(ByteString data);

  void setSessionId(String sessionId);

}
