package app.center;

import com.liulishuo.lingochamp.R;

/** String resource ids the callers name as FontNameRes.x: each names a typeface asset (assets/font/name). */
public final class FontNameRes {

  private FontNameRes() {
  }

  public static final int font_name = R.string.font_gilroy_bold;
}
