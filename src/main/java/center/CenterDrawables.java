package center;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as CenterDrawables.x: each is the drawable resource of that name in src/main/res. */
public final class CenterDrawables {

  private CenterDrawables() {
  }

  public static final int pc_level_unit_loading_bg = R.drawable.pc_level_unit_loading_bg;
}
