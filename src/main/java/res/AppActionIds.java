package res;

import com.liulishuo.lingochamp.R;

/** The icons of the more-action sheet's actions (DialogActionModel.iconIdRes). */
public final class AppActionIds {

  private AppActionIds() {
  }

  public static final int DELETE = R.drawable.ic_more_action_delete;
  public static final int REPORT = R.drawable.ic_more_action_report;
}
