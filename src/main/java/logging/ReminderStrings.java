package logging;

import com.liulishuo.lingochamp.R;

/** The texts of the daily study reminder notification. */
public final class ReminderStrings {

  private ReminderStrings() {
  }

  public static final int title = R.string.daily_remind_title;
  public static final int content = R.string.daily_remind_content;
}
