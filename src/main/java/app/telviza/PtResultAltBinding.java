package app.telviza;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.liulishuo.lingochamp.pt.model.PTResultEntityModel;

/**
 * The binding of the highlighted history row (the topmost result at the highest level): the
 * result it shows.
 */
public abstract class PtResultAltBinding extends ViewDataBinding {
  @Bindable
  protected PTResultEntityModel result;

  protected PtResultAltBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public PTResultEntityModel getResult() {
    return result;
  }

  public abstract void setResult(@Nullable PTResultEntityModel result);
}
