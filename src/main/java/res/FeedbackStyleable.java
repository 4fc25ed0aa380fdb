package res;

import com.liulishuo.lingochamp.R;

/** The styleable TextResultFeedbackView reads (declared in src/main/res/values/exercise_attrs.xml). */
public final class FeedbackStyleable {

  private FeedbackStyleable() {
  }

  public static final int[] feedbackView = R.styleable.TextResultFeedbackView;
  public static final int feedbackView_minHeight = R.styleable.TextResultFeedbackView_feedbackMinHeight;
  public static final int feedbackView_itemBackground = R.styleable.TextResultFeedbackView_feedbackItemBackground;
}
