// Stand-in for the Sensors Analytics SDK (not served by any registry here): the push hooks record nothing.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {

  public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
  }

  public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
  }

  public static void hookIntentGetService(Context context, int requestCode, Intent intent, int flags) {
  }

  public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
  }

  public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
  }

  public static void hookPendingIntentGetService(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
  }

  public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
  }

  public static void onNewIntent(Object activity, Intent intent) {
  }

  public static void onNotify(NotificationManager manager, int id, Notification notification) {
  }

  public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
  }
}
