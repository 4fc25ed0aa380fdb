package app.center;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as IdResources.x: each is the id resource of that name in src/main/res. */
public final class IdResources {

  private IdResources() {
  }

  public static final int negative_tv = R.id.negative_tv;
  public static final int positive_tv = R.id.positive_tv;
  public static final int title_tv = R.id.title_tv;
  public static final int content_tv = R.id.content_tv;
  public static final int progressbar = R.id.progressbar;
  public static final int btn_text = R.id.btn_text;
  public static final int popup = R.id.popup;
  public static final int content = R.id.content;
  public static final int guideView = R.id.guideView;
  public static final int tipView = R.id.tipView;
  public static final int bg_countdown = R.id.bg_countdown;
  public static final int close_btn = R.id.close_btn;
  public static final int part_desc_tv = R.id.part_desc_tv;
  public static final int part_tv = R.id.part_tv;
  public static final int retry_btn = R.id.retry_btn;
  public static final int tips_tv = R.id.tips_tv;
  public static final int tv_countdown = R.id.tv_countdown;
}
