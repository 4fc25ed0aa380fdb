package res;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as ResourceKeys.x: each is the color resource of that name in src/main/res. */
public final class ResourceKeys {

  private ResourceKeys() {
  }

  public static final int SUBMIT_COLOR = R.color.SUBMIT_COLOR;
  public static final int GUIDE_COLOR = R.color.GUIDE_COLOR;
  public static final int submitButtonText = R.color.submitButtonText;
  public static final int fillWordErrorText = R.color.fillWordErrorText;
  public static final int colorWrong = R.color.colorWrong;
  public static final int colorRight = R.color.colorRight;
  public static final int colorStem = R.color.colorStem;
  public static final int text_selected = R.color.text_selected;
  public static final int text_normal = R.color.text_normal;
  public static final int clozeText = R.color.clozeText;
  public static final int number_option_flash_text = R.color.number_option_flash_text;
  public static final int number_option_text = R.color.number_option_text;
  public static final int option_text_normal = R.color.option_text_normal;
  public static final int option_text_selected = R.color.option_text_selected;
  public static final int option_text_unselected = R.color.option_text_unselected;
  public static final int PLAIN_BG = R.color.PLAIN_BG;
  public static final int TEXT_COLOR = R.color.TEXT_COLOR;
  public static final int highlight_color = R.color.highlight_color;
  public static final int normal_color = R.color.normal_color;
  public static final int draggingTextColor = R.color.draggingTextColor;
  public static final int normalTextColor = R.color.normalTextColor;
  public static final int highlightTextColor = R.color.highlightTextColor;
  public static final int colorSelected = R.color.colorSelected;
  public static final int gradientStart = R.color.gradientStart;
  public static final int gradientEnd = R.color.gradientEnd;
  public static final int continueTextColor = R.color.continueTextColor;
  public static final int textColorHighlight = R.color.textColorHighlight;
  public static final int textColorUnselected = R.color.textColorUnselected;
  public static final int textColorSelected = R.color.textColorSelected;
  public static final int optionTextColor = R.color.optionTextColor;
}
