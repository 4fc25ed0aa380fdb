/*
 * Static pass-throughs to AppRuntime for the Context, assets and string resources. Nothing is
 * cached here, so each call asks AppRuntime again.
 */
package app.scheduling;

import android.content.Context;
import android.content.res.AssetManager;

import app.context.AppRuntime;

public class AppContext {
  public static Context getContext() {
    return AppRuntime.getContext();
  }

  public static AssetManager getAssets() {
    return AppRuntime.getAssets();
  }

  @Deprecated
  public static Context getLegacyContext() {
    // Returns the same Context as getContext.
    return AppRuntime.getContext();
  }

  public static String getString(int resId) {
    return AppRuntime.getString(resId);
  }

  public static String getFormattedString(int resId, Object... formatArgs) {
    return AppRuntime.getFormattedString(resId, formatArgs);
  }
}
