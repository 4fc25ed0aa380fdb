/*
 * Maps four text-style names to string resource ids, which are assigned in the static initializer
 * rather than at declaration.
 */
package app.resources;

public final class StringIds {
  public static final int buttonStyle;
  public static final int bodyStyle;
  public static final int captionStyle;
  public static final int titleStyle;
  static {
    buttonStyle = R.string.informative_badges;
    bodyStyle = R.string.information_button;
    captionStyle = R.string.informative_pip;
    titleStyle = R.string.informative_pills;
  }
}
