package res;

import com.liulishuo.lingochamp.R;

/** Array resources the callers name as ReasonArrayIds.x: each is the string-array of that name in src/main/res. */
public final class ReasonArrayIds {

  private ReasonArrayIds() {
  }

  public static final int proccess_report_reason_bitch = R.array.proccess_report_reason_bitch;
  public static final int proccess_report_reason_en = R.array.proccess_report_reason_en;
  public static final int upload_failed_report_reason = R.array.upload_failed_report_reason;
  public static final int report_subtitle_reason = R.array.report_subtitle_reason;
  public static final int report_video_reason = R.array.report_video_reason;
  public static final int vc_report_reason = R.array.vc_report_reason;
  public static final int learn_speak_report_reason_en = R.array.learn_speak_report_reason_en;
  public static final int rate_report_reason_en = R.array.rate_report_reason_en;
  public static final int lesson_report_reason_en = R.array.lesson_report_reason_en;
  public static final int pt_exit_report_reason_en = R.array.pt_exit_report_reason_en;
  public static final int master_class_report_reason = R.array.master_class_report_reason;
  public static final int everyday_sentence_report_reason = R.array.everyday_sentence_report_reason;
}
