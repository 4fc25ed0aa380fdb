/*
 * Provides one shared preferences object for the common preferences file, created through the
 * holder class on the first getInstance call.
 */
package app.prefs;

import account.UserTaggedPrefs;

public class AppPreferences extends UserTaggedPrefs {

  public AppPreferences() {
    super("dw.sharepreferences.common");
  }

  public static AppPreferences getInstance() {
    return AppPreferences.SingletonHolder.INSTANCE;
  }

  public static final class SingletonHolder {
    private static final AppPreferences INSTANCE = new AppPreferences();
  }

}
