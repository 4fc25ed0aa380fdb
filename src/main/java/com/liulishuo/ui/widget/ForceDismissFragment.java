package com.liulishuo.ui.widget;

import com.liulishuo.ui.fragment.BaseDialogFragment;

public final class ForceDismissFragment extends BaseDialogFragment {

  public ForceDismissFragment() {
      this.dismissAllowingStateLoss();
  }

}
