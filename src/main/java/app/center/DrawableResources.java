package app.center;

import com.liulishuo.lingochamp.R;

/** Drawables the callers name as DrawableResources.x: each is the drawable resource in src/main/res. */
public final class DrawableResources {

  private DrawableResources() {
  }

  public static final int bg_loading_button = R.drawable.bg_loading_button;
  public static final int dot = R.drawable.indicator_dot;
}
