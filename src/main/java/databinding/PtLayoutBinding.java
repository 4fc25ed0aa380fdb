package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds pt_layout: the placement-test entry of the learn list, whose root runs clickListener.
 */
public abstract class PtLayoutBinding extends ViewDataBinding {
  @Nullable
  protected View.OnClickListener mClickListener;

  protected PtLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
