package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/navigation_bar_transparent_close_action (the class the data binding compiler generates for it): the
 * title text and the close click of the transparent bar. Variable ids are those the center
 * DataBinderMapperImpl names: onClose 4, title 6.
 */
public class NavigationBarTransparentCloseActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView onCloseView;
  @NonNull
  public final TextView titleView;
  @Nullable
  private View.OnClickListener onClose;
  @Nullable
  private String title;
  private boolean dirty;

  public NavigationBarTransparentCloseActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private NavigationBarTransparentCloseActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.onCloseView = (ImageView) bindings[1];
    this.titleView = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void setOnClose(@Nullable View.OnClickListener onClose) {
    this.onClose = onClose;
    invalidateAll();
  }

  public void setTitle(@Nullable String title) {
    this.title = title;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    if (variableId == 4) {
      setOnClose((View.OnClickListener) value);
    } else if (variableId == 6) {
      setTitle((String) value);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    onCloseView.setOnClickListener(onClose);
    titleView.setText(title);
  }
}
