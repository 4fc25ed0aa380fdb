/*
 * Gathers styleable resource ids and arrays for the image-stretch, navigation-bar, paging and
 * seek-bar views, along with integer state codes, under stable constant names.
 */
package app.common;

/**
 * State codes run from 0 to 5. Both arrays are filled in the static block.
 */
public final class StyleableIds {
  /**
   * Holds the PagingView attribute array; it is assigned in the static block so it can stay final.
   */
  public static final int[] styleableAttrs;

  /**
   * Holds the SeekBar attribute array, assigned in the same static block.
   */
  public static final int[] styleableExtraAttrs;

  public static final int stateCanceling = 3;

  public static final int stateDone = 4;

  public static final int stateError = 5;

  public static final int stateIdle = 0;

  public static final int stateProcessing = 2;

  public static final int stateRecording = 1;

  /**
   * An index into the StretchImageView array, used when reading that attribute from obtained
   * styled attributes.
   */
  public static final int StretchImageView_ratio = R.styleable.StretchImageView_ratio;

  public static final int[] StretchImageView = R.styleable.StretchImageView;

  public static final int[] NavigationBar = R.styleable.NavigationBar;

  public static final int NavigationBar_startMainIcon = R.styleable.NavigationBar_startMainIcon;

  public static final int NavigationBar_endMainIcon = R.styleable.NavigationBar_endMainIcon;

  public static final int NavigationBar_endText = R.styleable.NavigationBar_endText;

  public static final int NavigationBar_title = R.styleable.NavigationBar_title;

  public static final int NavigationBar_dividerColor = R.styleable.NavigationBar_dividerColor;

  public static final int NavigationBar_titleColor = R.styleable.NavigationBar_titleColor;

  static {
    styleableAttrs = R.styleable.PagingView;
    styleableExtraAttrs = R.styleable.SeekBar;
  }
}
