/*
 * Dialog fragment that dismisses itself straight after creation, allowing state loss.
 */
package com.liulishuo.ui.widget;

import android.os.Bundle;

import com.liulishuo.ui.fragment.BaseDialogFragment;

public final class ForceDismissFragment extends BaseDialogFragment {

  public ForceDismissFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.dismissAllowingStateLoss();
  }

}
