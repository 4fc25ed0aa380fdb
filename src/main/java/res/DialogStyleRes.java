package res;

import com.liulishuo.lingochamp.R;

/** Style resources the exercise code names as DialogStyleRes.x: dialog themes and text appearances. */
public final class DialogStyleRes {

  private DialogStyleRes() {
  }

  public static final int guideDialog = R.style.ExerciseGuideDialog;
  public static final int passageDialog = R.style.ExercisePassageDialog;
  public static final int tips_dialog = R.style.ExerciseTipsDialog;
  public static final int cloze_option_text = R.style.ExerciseText_ClozeOption;
  public static final int cloze_option_text_selected = R.style.ExerciseText_ClozeOptionSelected;
  public static final int dictationWord = R.style.ExerciseText_DictationWord;
  public static final int feedbackText = R.style.ExerciseText_Feedback;
  public static final int fillWordAnswer = R.style.ExerciseText_FillWordAnswer;
  public static final int fillWordNormal = R.style.ExerciseText_FillWordNormal;
  public static final int plainWord = R.style.ExerciseText_PlainWord;
  public static final int resultText = R.style.ExerciseText_Result;
}
