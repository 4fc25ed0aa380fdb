package app.common;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as DrawableRes2.x: each is the drawable resource of that name (in snake case) in src/main/res. */
public final class DrawableRes2 {

  private DrawableRes2() {
  }

  public static final int levelIcon0 = R.drawable.level_icon0;
  public static final int levelIcon1 = R.drawable.level_icon1;
  public static final int levelIcon2 = R.drawable.level_icon2;
  public static final int levelIcon3 = R.drawable.level_icon3;
  public static final int levelIcon4 = R.drawable.level_icon4;
  public static final int levelIcon5 = R.drawable.level_icon5;
  public static final int levelIcon6 = R.drawable.level_icon6;
  public static final int levelIcon7 = R.drawable.level_icon7;
}
