package spres;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as Drawables.x: each is the drawable resource of that name in src/main/res. */
public final class Drawables {

  private Drawables() {
  }

  public static final int bg_sp_level_normal = R.drawable.bg_sp_level_normal;
  public static final int bg_sp_level_selected = R.drawable.bg_sp_level_selected;
}
