package com.liulishuo.brick.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
  /**
   * Returns true if the given permission was declared in this application's
   * manifest.
   *
   * @param context The current context
   * @param permissionCode The android permission
   */
  private static boolean hasDeclaredPermission(@NonNull Context context, @NonNull String permissionCode) {
    String packageName = context.getPackageName();
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
          PackageManager.GET_PERMISSIONS);
      // requestedPermissions is null when the manifest requests no permissions.
      final String[] declaredPermissions = packageInfo.requestedPermissions;
      if (declaredPermissions != null) {
        for (String p : declaredPermissions) {
          if (p.equals(permissionCode)) {
            return true;
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    return false;
  }

  /**
   * check if the permission CAMERA is missing
   *
   * @return If the app does not declare CAMERA permission or the CAMERA permission is granted, return false, otherwise true.
   */
  public static boolean isCameraPermissionMissing(@NonNull final Activity activity) {
    // Below API 23 permissions are granted at install, so nothing counts as missing; a permission
    // the manifest does not declare cannot be requested, so it also counts as not missing.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        hasDeclaredPermission(activity, Manifest.permission.CAMERA) &&
        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
  }
}
