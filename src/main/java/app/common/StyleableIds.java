package app.common;

/**
 * State codes run from 0 to 5, and defaultState equals stateIdle. Both arrays are filled in the
 * static block.
 */
public final class StyleableIds {
  public static final int[] styleableAttrs;

  public static final int[] styleableExtraAttrs;

  public static final int stateCanceling = 3;

  public static final int stateDone = 4;

  public static final int stateError = 5;

  public static final int stateIdle = 0;

  public static final int stateProcessing = 2;

  public static final int stateRecording = 1;

  public static final int defaultState = 0;

  static {
    styleableAttrs = R.styleable.PagingView;
    styleableExtraAttrs = R.styleable.SeekBar;
  }
}
