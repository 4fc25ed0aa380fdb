package res;

import com.liulishuo.lingochamp.R;

/** Animator resources the callers name as AnimatorIds.x: each is the animator of that name in src/main/res. */
public final class AnimatorIds {

  private AnimatorIds() {
  }

  public static final int number_option_flip_in = R.animator.number_option_flip_in;
  public static final int number_option_flip_out = R.animator.number_option_flip_out;
}
