/*
 * Activity base that, after the normal creation steps, makes the status bar translucent when
 * isLightStatusBarEnabled allows it and switching to dark status-bar mode succeeds.
 */
package com.liulishuo.lingochamp.center.base;

import android.os.Bundle;

import com.liulishuo.ui.utils.StatusBarUtils;

public class LightStatusBarActivity extends BaseActivity {
  /**
   * Override to return false to skip the status-bar changes.
   */
  public boolean isLightStatusBarEnabled() {
    return true;
  }

  private final void applyLightStatusBar() {
    StatusBarUtils.INSTANCE.makeStatusBarTranslucent(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!isLightStatusBarEnabled()) {
      return;
    }
    if (!StatusBarUtils.INSTANCE.setStatusBarDarkMode(this)) {
      return;
    }
    applyLightStatusBar();
  }
}
