package common;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as ColorIds.x: each is the color resource of that name in src/main/res. */
public final class ColorIds {

  private ColorIds() {
  }

  public static final int HIDDEN = R.dimen.HIDDEN;
  public static final int SHOWN = R.dimen.SHOWN;
  public static final int check_in_active = R.color.check_in_active;
  public static final int check_in_inactive = R.color.check_in_inactive;
  public static final int check_in_track = R.color.check_in_track;
  public static final int check_in_progress = R.color.check_in_progress;
  public static final int dialog_dim_background = R.color.dialog_dim_background;
}
