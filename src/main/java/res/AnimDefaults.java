package res;

import com.liulishuo.lingochamp.R;

/** Fragment transition animations that the base activity uses by default. */
public final class AnimDefaults {

  private AnimDefaults() {
  }

  public static final int ENTER = R.anim.core_slide_in_right;
  public static final int EXIT = R.anim.core_slide_out_left;
  public static final int POP_ENTER = R.anim.core_slide_in_left;
  public static final int POP_EXIT = R.anim.core_slide_out_right;
  public static final int SLIDE_BOTTOM_ENTER = R.anim.core_slide_in_bottom;
  public static final int SLIDE_BOTTOM_EXIT = 0;
  public static final int SLIDE_BOTTOM_POP_ENTER = 0;
  public static final int SLIDE_BOTTOM_POP_EXIT = R.anim.core_slide_out_bottom;
}
