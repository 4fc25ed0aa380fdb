package app.center;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as LayoutResources.x: each is the layout resource of that name in src/main/res. */
public final class LayoutResources {

  private LayoutResources() {
  }

  public static final int navigation_bar_white_back_action = R.layout.navigation_bar_white_back_action;
  public static final int navigation_bar_transparent_back_action = R.layout.navigation_bar_transparent_back_action;
  public static final int navigation_bar_transparent_close_action = R.layout.navigation_bar_transparent_close_action;
  public static final int view_loading_state = R.layout.view_loading_state;
  public static final int dialog_count_down = R.layout.dialog_count_down;
  public static final int dialog_alert_dialog = R.layout.dialog_alert_dialog;
  public static final int numberCountDown = R.layout.number_count_down;
  public static final int popup_message = R.layout.popup_message;
  public static final int layout_loading = R.layout.layout_loading;
  public static final int layout_loading_button = R.layout.layout_loading_button;
}
