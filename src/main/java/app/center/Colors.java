package app.center;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as Colors.x: each is the color resource of that name in src/main/res. */
public final class Colors {

  private Colors() {
  }

  public static final int pop_message_bg = R.color.pop_message_bg;
  public static final int countdown_progress = R.color.countdown_progress;
  public static final int countdown_ring = R.color.countdown_ring;
  public static final int defaultRipple = R.color.defaultRipple;
  public static final int sp_level_text_selected = R.color.sp_level_text_selected;
  public static final int sp_level_text_normal = R.color.sp_level_text_normal;
  public static final int underline = R.color.underline;
}
