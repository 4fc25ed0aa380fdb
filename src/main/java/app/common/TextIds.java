/*
 * Exposes one string resource id and one dialog style id as constants.
 */
package app.common;

public final class TextIds {
  public static final int textId = R.string.activity_main_1;
  public static final int dialogTheme = R.style.DownloadDialogTheme;
}
