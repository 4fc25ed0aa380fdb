package res;

import com.liulishuo.lingochamp.R;

/** The themes that ProgressDialog is shown with (res/values/core_styles.xml). */
public final class DialogStyles {

  private DialogStyles() {
  }

  public static final int defaultProgressStyle = R.style.ProgressDialogStyle;
  public static final int buyCourseProgressStyle = R.style.BuyCourseProgressDialogStyle;
}
