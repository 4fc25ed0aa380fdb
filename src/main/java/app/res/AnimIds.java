package app.res;

import com.liulishuo.lingochamp.R;

/** Animation resources the callers name as AnimIds.x: each is the anim resource in src/main/res. */
public final class AnimIds {

  private AnimIds() {
  }

  public static final int fadeIn = R.anim.fade_in;
  public static final int fadeOut = R.anim.fade_out;
  public static final int fade_out = R.anim.fade_out;
}
