package app.res;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as ColorRes2.x: each is the color resource of that name in src/main/res. */
public final class ColorRes2 {

  private ColorRes2() {
  }

  public static final int lightStatusBar = R.color.lightStatusBar;
  public static final int colorSelected = R.color.colorSelected;
  public static final int colorNormal = R.color.colorNormal;
  public static final int vc_word_guide_text = R.color.vc_word_guide_text;
  public static final int upload_failed_background = R.color.upload_failed_background;
  public static final int upload_progress_background = R.color.upload_progress_background;
  public static final int vc_water_mark_background = R.color.vc_water_mark_background;
  public static final int vc_water_mark_text = R.color.vc_water_mark_text;
  public static final int play_pause_container_bg = R.color.play_pause_container_bg;
  public static final int vc_seek_bar_thumb = R.color.vc_seek_bar_thumb;
  public static final int filter_selected_text = R.color.filter_selected_text;
  public static final int filter_normal_text = R.color.filter_normal_text;
  public static final int STATUS_BAR_LEGACY = R.color.STATUS_BAR_LEGACY;
  public static final int STATUS_BAR = R.color.STATUS_BAR;
  public static final int level_text_selected = R.color.level_text_selected;
  public static final int level_text_normal = R.color.level_text_normal;
  public static final int shadow_fill = R.color.shadow_fill;
  public static final int shadow_color = R.color.shadow_color;
  public static final int itemSelectedText = R.color.itemSelectedText;
  public static final int itemNormalText = R.color.itemNormalText;
  public static final int navigation_background = R.color.navigation_background;
  public static final int clickHighlight = R.color.clickHighlight;
  public static final int score_high = R.color.score_high;
  public static final int score_medium = R.color.score_medium;
  public static final int score_low = R.color.score_low;
  public static final int playerIconTint = R.color.playerIconTint;
}
