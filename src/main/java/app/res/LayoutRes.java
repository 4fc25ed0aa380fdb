package app.res;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as LayoutRes.x: each is the layout resource of that name in src/main/res. */
public final class LayoutRes {

  private LayoutRes() {
  }

  public static final int popup_top_words = R.layout.popup_top_words;
  public static final int popup_bottom_words = R.layout.popup_bottom_words;
  public static final int lt_activity_entrance = R.layout.lt_activity_entrance;
  public static final int lt_activity_result = R.layout.lt_activity_result;
  public static final int navigationBar = R.layout.navigation_bar;
  public static final int dialog_text = R.layout.dialog_text;
  public static final int progressDialog = R.layout.progress_dialog;
  public static final int dialog_more_action = R.layout.dialog_more_action;
  public static final int dialog_common_filter = R.layout.dialog_common_filter;
  public static final int item_common_filter = R.layout.item_common_filter;
  public static final int pagingItemLoading = R.layout.paging_item_loading;
  public static final int DEFAULT = R.layout.default_res;
  public static final int dialogDefault = R.layout.dialog_default;
  public static final int item_dialog_action = R.layout.item_dialog_action;
  public static final int view_ps_level_choose = R.layout.view_ps_level_choose;
  public static final int item_ps_level = R.layout.item_ps_level;
  public static final int status_top_bar = R.layout.status_top_bar;
  public static final int status_loading = R.layout.status_loading;
  public static final int status_view_error = R.layout.status_view_error;
  public static final int status_empty = R.layout.status_empty;
  public static final int view_navigation = R.layout.view_navigation;
  public static final int view_ordinary_time_picker = R.layout.view_ordinary_time_picker;
  public static final int view_player_button = R.layout.view_player_button;
}
