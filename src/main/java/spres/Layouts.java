package spres;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as Layouts.x: each is the layout resource of that name in src/main/res. */
public final class Layouts {

  private Layouts() {
  }

  public static final int item_sp_level = R.layout.item_sp_level;
}
