package app.context;

import android.content.Context;
import android.content.res.AssetManager;

import app.appcontext.AppContext;

/**
 * The runtime's view of the application context: reads the one that {@link AppContext} holds.
 */
public final class AppRuntime {

  public static Context getContext() {
    return AppContext.getContext();
  }

  public static AssetManager getAssets() {
    return AppContext.getAssets();
  }

  public static String getString(int resId) {
    return AppContext.getString(resId);
  }

  public static String getFormattedString(int resId, Object... formatArgs) {
    return AppContext.getFormattedString(resId, formatArgs);
  }
}
