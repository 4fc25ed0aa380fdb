package app.common;

/**
 * The binding variable ids of the level-test bindings (the ids the lt DataBinderMapperImpl names):
 * _all is the id 0 that a change of a whole observed object reports.
 */
public class BR {
  public static final int _all = 0;
  public static final int onOkClickListener = 5;
  public static final int viewModel = 8;
}
