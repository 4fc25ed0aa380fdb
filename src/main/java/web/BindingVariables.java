package web;

/** The ids of the variables the web page's binding layout declares (0 stands for all of them). */
public final class BindingVariables {
  public static final int _all = 0;
  public static final int clickListener = 1;
  public static final int leftBtnRes = 2;
  public static final int viewModel = 3;

  private BindingVariables() {
  }
}
