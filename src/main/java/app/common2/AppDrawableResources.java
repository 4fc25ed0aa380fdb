package app.common2;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as AppDrawableResources.x: each is the drawable resource of that name in src/main/res. */
public final class AppDrawableResources {

  private AppDrawableResources() {
  }

  public static final int bg_my_course_skeleton = R.drawable.bg_my_course_skeleton;
  public static final int img_teaching_blackboard_bg = R.drawable.img_teaching_blackboard_bg;
  public static final int img_teaching_blackboard_compress_bg = R.drawable.img_teaching_blackboard_compress_bg;
}
