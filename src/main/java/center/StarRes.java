package center;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as StarRes.x: the unit star map's background and final-star image. */
public final class StarRes {

  private StarRes() {
  }

  public static final int background = R.drawable.unit_star_background;

  public static final int finalStarImage = R.drawable.unit_star_final;
}
