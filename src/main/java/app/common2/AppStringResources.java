package app.common2;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as AppStringResources.x: each is the string resource of that name (in snake case) in src/main/res. */
public final class AppStringResources {

  private AppStringResources() {
  }

  public static final int CANCEL = R.string.cancel;
  public static final int CONFIRM_DELETE = R.string.confirm_delete;
  public static final int DELETE_COURSE_MESSAGE = R.string.delete_course_message;
  public static final int DELETE_COURSE_TITLE = R.string.delete_course_title;
  public static final int DELETE_FAILED = R.string.delete_failed;
  public static final int DELETE_SUCCESS = R.string.delete_success;
  public static final int ROLES_TITLE_PLURAL = R.string.roles_title_plural;
  public static final int ROLES_TITLE_SINGLE = R.string.roles_title_single;
  public static final int TAP_TO_RECORD_HINT = R.string.tap_to_record_hint;
  public static final int VC_DELETE = R.string.vc_delete;
  public static final int VC_REPORT = R.string.vc_report;
  public static final int finish = R.string.finish;
  public static final int next = R.string.next;
  public static final int revoked_course_confirm = R.string.revoked_course_confirm;
  public static final int revoked_course_message = R.string.revoked_course_message;
  public static final int revoked_course_title = R.string.revoked_course_title;
  public static final int teaching_ai_speech_text = R.string.teaching_ai_speech_text;
  public static final int teaching_zh_speech_text = R.string.teaching_zh_speech_text;
}
