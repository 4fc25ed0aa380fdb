/*
 * Loading dialog whose look is chosen at creation by a Style and a theme resource. The factories
 * pick the theme, and the private constructor builds the views before the dialog is shown. DEFAULT
 * shows a plain ProgressBar, and the other styles show the custom loading view with a chosen petal
 * color. The first call to show also lifts the window.
 */
package com.liulishuo.ui.dialog.progress;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.DialogStyles;
import app.res.LayoutRes;
import res.ViewIds;

import com.liulishuo.ui.dialog.BaseDialog2;

/**
 * 提供不同的 style 配置，上层直接调用 show,cancel等方法，对外隐藏其他操作。
 */

public class ProgressDialog extends BaseDialog2 {
  /**
   * DEFAULT selects the platform ProgressBar. LIGHT, DARK and DARK_BG select the loading view
   * inside the progress layout.
   */
  public enum Style {
    LIGHT,
    DARK,
    DARK_BG,
    DEFAULT // 默认风格
  }

  private Style style;
  private Context appContext;

  /**
   * the first time show,dialog should up
   */
  private boolean firstShow = true;
  private TextView messageView;

  /**
   * @param themeResId 指定dialog的样式
   */
  private ProgressDialog(Context context, int themeResId, Style style) {
    super(context, themeResId);
    // This stores the context exactly as passed, which may be an Activity; later code calls
    // getApplicationContext() on it before reading display metrics.
    appContext = context;
    this.style = style;
    // style must already be set here, because initViews branches on it.
    initViews();
  }

  /**
   * 创建默认风格的ProgressDialog
   */
  public static ProgressDialog createDefault(Context context) {
    ProgressDialog progressDialog = create(context, false, Style.DEFAULT);
    // The default factory makes the dialog non-cancelable, so back presses and outside taps do not
    // close it.
    progressDialog.setCancelable(false);
    return progressDialog;
  }

  /**
   * 创建指定风格的ProgressDialog
   */
  public static ProgressDialog createWithStyle(Context context, Style style) {
    ProgressDialog progressDialog = create(context, false, style);
    // Same as createDefault apart from the style: the result also starts non-cancelable.
    progressDialog.setCancelable(false);
    return progressDialog;
  }

  /**
   * isBuyCourse only picks the theme resource, buyCourseProgressStyle when true and
   * defaultProgressStyle otherwise. The Style is passed through unchanged, and cancelability is
   * left at the Dialog default.
   */
  public static ProgressDialog create(Context context, boolean isBuyCourse, Style style) {
    if (isBuyCourse) {
      return new ProgressDialog(context, DialogStyles.buyCourseProgressStyle, style);
    } else {
      return new ProgressDialog(context, DialogStyles.defaultProgressStyle, style);
    }
  }

  private void initViews() {
    LayoutInflater inflater = (LayoutInflater) appContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The view is inflated with no parent, so its size comes only from the LayoutParams given to
    // setContentView below.
    View dialogView = inflater.inflate(LayoutRes.progressDialog, null);
    messageView = (TextView) dialogView.findViewById(ViewIds.progressMessage);
    messageView.setVisibility(View.GONE);

    RelativeLayout rlProgress = (RelativeLayout) dialogView.findViewById(ViewIds.progressLayout);
    IOSLoadingView loadingView = (IOSLoadingView) dialogView.findViewById(ViewIds.loadingView);
    ProgressBar progressBar = (ProgressBar) dialogView.findViewById(ViewIds.progressBar);
    if (style == Style.DEFAULT) {
      progressBar.setVisibility(View.VISIBLE);
      rlProgress.setVisibility(View.GONE);
    } else {
      // DARK_BG keeps the layout's background and uses white petals. DARK also uses white petals
      // but clears the background. LIGHT clears the background and uses grey petals.
      if (style == Style.DARK_BG) {
        loadingView.setMPetalColor(Color.parseColor("#ffffff"));
      } else if (style == Style.DARK) {
        rlProgress.setBackground(null);
        loadingView.setMPetalColor(Color.parseColor("#ffffff"));
      } else if (style == Style.LIGHT) {
        rlProgress.setBackground(null);
        loadingView.setMPetalColor(Color.parseColor("#939399"));
      }
      progressBar.setVisibility(View.GONE);
      rlProgress.setVisibility(View.VISIBLE);
    }

    // The content view is sized to the full screen in pixels, for example 1080 by 1920.
    DisplayMetrics displayMetrics = appContext.getApplicationContext().getResources()
        .getDisplayMetrics();

    setContentView(dialogView,
        new ViewGroup.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels));

  }


  /**
   * 首次展示时将对话框上移屏幕高度的 1/20
   */
  @Override
  public void show() {
    // super.show() may return without showing if the Activity is finishing, but the offset below
    // is still applied and firstShow still cleared on this first call.
    super.show();
    if (firstShow) {
      int height = appContext.getApplicationContext().getResources()
          .getDisplayMetrics().heightPixels;
      // The offset is applied only once per instance. For example, a height of 1920 gives hUp =
      // 96, so y moves from 0 to -96, and later shows reuse those attributes without shifting
      // again.
      int hUp = height / 20;
      WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
      layoutParams.y = layoutParams.y - hUp;
      getWindow().setAttributes(layoutParams);
      firstShow = false;
    }
  }

}
