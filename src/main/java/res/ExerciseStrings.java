package res;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as ExerciseStrings.x: each is the string resource of that name in src/main/res. */
public final class ExerciseStrings {

  private ExerciseStrings() {
  }

  public static final int SUBMIT_TEXT = R.string.SUBMIT_TEXT;
  public static final int GUIDE_TEXT = R.string.GUIDE_TEXT;
  public static final int locatingGuide = R.string.locatingGuide;
  public static final int guideSpotErrors = R.string.guideSpotErrors;
  public static final int present_tip = R.string.present_tip;
  public static final int playGuideText = R.string.playGuideText;
  public static final int endGuideText = R.string.endGuideText;
  public static final int present_message = R.string.present_message;
  public static final int rolePlayGuidanceTip = R.string.rolePlayGuidanceTip;
  public static final int audioError = R.string.audioError;
  public static final int pcTrialTip = R.string.pcTrialTip;
  public static final int matchTipAudio = R.string.matchTipAudio;
  public static final int matchTipText = R.string.matchTipText;
  public static final int matchTipPicture = R.string.matchTipPicture;
  public static final int RECORD_FAILED = R.string.RECORD_FAILED;
  public static final int recordError = R.string.recordError;
  public static final int spot_error_errors_found = R.string.spot_error_errors_found;
  public static final int DOWNLOADING = R.string.DOWNLOADING;
  public static final int DOWNLOAD_FAILED = R.string.DOWNLOAD_FAILED;
  public static final int feedback_received = R.string.feedback_received;
  public static final int RECORDER_EXCEPTION = R.string.RECORDER_EXCEPTION;
  public static final int UNKNOWN_RECORD_EXCEPTION = R.string.UNKNOWN_RECORD_EXCEPTION;
}
