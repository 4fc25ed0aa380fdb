package app.common;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as IdRes2.x: each is the id resource of that name in src/main/res. */
public final class IdRes2 {

  private IdRes2() {
  }

  public static final int levelPic = R.id.levelPic;
  public static final int contentText = R.id.contentText;
  public static final int icon = R.id.icon;
  public static final int endGuideline = R.id.endGuideline;
  public static final int beginGuideline = R.id.beginGuideline;
  public static final int starUnitInfoLayout = R.id.starUnitInfoLayout;
  public static final int starLayout = R.id.starLayout;
  public static final int starUnitLayout = R.id.starUnitLayout;
  public static final int starUnitTitle = R.id.starUnitTitle;
  public static final int starUnitOkButton = R.id.starUnitOkButton;
  public static final int unitList = R.id.unitList;
  public static final int bodyScroll = R.id.bodyScroll;
  public static final int leftColumn = R.id.leftColumn;
  public static final int leftColumnText = R.id.leftColumnText;
  public static final int middleColumn = R.id.middleColumn;
  public static final int middleColumnText = R.id.middleColumnText;
  public static final int rightColumn = R.id.rightColumn;
  public static final int rightColumnText = R.id.rightColumnText;
  public static final int alertText = R.id.alertText;
  public static final int title = R.id.title;
  public static final int startMainIcon = R.id.startMainIcon;
  public static final int startSubIcon = R.id.startSubIcon;
  public static final int startText = R.id.startText;
  public static final int endMainIcon = R.id.endMainIcon;
  public static final int endSubIcon = R.id.endSubIcon;
  public static final int endText = R.id.endText;
  public static final int divider = R.id.divider;
  public static final int startContainer = R.id.startContainer;
  public static final int endContainer = R.id.endContainer;
}
