package res;

import com.liulishuo.lingochamp.R;

/** Styleable arrays and attribute indexes the callers name as StyleableIds.x (declared in src/main/res/values). */
public final class StyleableIds {

  private StyleableIds() {
  }

  public static final int[] lowSpeedAudioPlayer = R.styleable.LowSpeedAudioPlayer;
  public static final int lowSpeedAudioPlayerTintColor = R.styleable.LowSpeedAudioPlayer_tintColor;
  public static final int[] textCircleView = R.styleable.TextCircleView;
  public static final int textCircleViewText = R.styleable.TextCircleView_circleText;
  public static final int textCircleViewTextSize = R.styleable.TextCircleView_circleTextSize;
  public static final int[] RecordControlView = R.styleable.RecordControlView;
  public static final int layout = R.styleable.RecordControlView_layout;
  public static final int enableStartRecord = R.styleable.RecordControlView_enableStartRecord;
}
