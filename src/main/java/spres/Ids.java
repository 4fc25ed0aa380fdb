package spres;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as Ids.x: each is the id of that name in src/main/res. */
public final class Ids {

  private Ids() {
  }

  public static final int shadow_layout = R.id.shadow_layout;
  public static final int tv_level = R.id.tv_level;
}
