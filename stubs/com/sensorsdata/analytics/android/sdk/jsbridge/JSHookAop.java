// Stand-in for the Sensors Analytics SDK (not served by any registry here): the WebView hooks record nothing; callers load the page themselves.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public class JSHookAop {

  public static void loadUrl(View webView, String url, Object... more) {
  }

  public static void loadData(View webView, String data, Object... more) {
  }
}
