package com.liulishuo.brick.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class OnlineHelper {

  /**
   * True when the active network is connected.
   */
  public static boolean isOnline(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
    return info != null && info.isConnected();
  }
}
