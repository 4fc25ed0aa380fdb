package com.liulishuo.brick.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemUtils {

  public static String getDeviceModel() {
    return Build.MODEL;
  }

  public static String getDeviceName() {
    return Build.MANUFACTURER + " " + Build.MODEL;
  }

  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  public static String getVersionName(Context context) {
    PackageInfo info = packageInfo(context);
    return info != null ? info.versionName : "";
  }

  public static long getVersionCode(Context context) {
    PackageInfo info = packageInfo(context);
    return info != null ? info.getLongVersionCode() : 0;
  }

  private static PackageInfo packageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
