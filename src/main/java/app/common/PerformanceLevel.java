package app.common;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as PerformanceLevel.x: each is the string resource of that name in src/main/res. */
public final class PerformanceLevel {

  private PerformanceLevel() {
  }

  public static final int resultLevelLabel = R.string.resultLevelLabel;
  public static final int resultLevelSubLabel = R.string.resultLevelSubLabel;
  public static final int enterLevelText = R.string.enterLevelText;
  public static final int loadFailedTitle = R.string.loadFailedTitle;
  public static final int loadFailedContent = R.string.loadFailedContent;
  public static final int retryText = R.string.retryText;
  public static final int cancelText = R.string.cancelText;
  public static final int EXCELLENT = R.string.EXCELLENT;
  public static final int GOOD = R.string.GOOD;
  public static final int FAIR = R.string.FAIR;
  public static final int WEAK = R.string.WEAK;
  public static final int POOR = R.string.POOR;
}
