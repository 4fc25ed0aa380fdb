package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the distribution channel that the build wrote into the manifest (meta-data CHANNEL). */
public final class ChannelReader {

  public static final String META_DATA_KEY = "CHANNEL";

  private ChannelReader() {
  }

  /** The channel, or null when there is no context or the manifest names none. */
  public static String readChannel(Context context) {
    if (context == null) {
      return null;
    }
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = info.metaData;
      return metaData == null ? null : metaData.getString(META_DATA_KEY);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
