package app.resourceids;

/**
 * The binding variable ids of the placement-test bindings, in the alphabetical order that
 * generated ids follow; _all (0) is the id a change of a whole observed object reports.
 */
public class BindingBR {
  public static final int _all = 0;
  public static final int onRefreshClick = 1;
  public static final int onRetryClick = 2;
  public static final int onShareClick = 3;
  public static final int onSkipClick = 4;
  public static final int onStartClick = 5;
  public static final int refreshing = 6;
  public static final int result = 7;
  public static final int viewModel = 8;
}
