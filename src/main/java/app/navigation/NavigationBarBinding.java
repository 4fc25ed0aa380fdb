package app.navigation;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of an included navigation bar: its title and the listener of its action button.
 */
public abstract class NavigationBarBinding extends ViewDataBinding {

  protected NavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setOnActionClick(@Nullable View.OnClickListener onActionClick);
}
