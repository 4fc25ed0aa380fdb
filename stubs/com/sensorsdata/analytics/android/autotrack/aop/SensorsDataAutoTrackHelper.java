// Stand-in for the Sensors Analytics SDK (not served by any registry here): the auto-track hooks record nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.View;

public class SensorsDataAutoTrackHelper {

  public static void trackViewOnClick(View view) {
  }

  public static void trackDialog(DialogInterface dialog, int which) {
  }
}
