package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/navigation_bar_white_back_action (the class the data binding compiler generates for it): the
 * title text and the back click of the white bar. Variable ids are those the center
 * DataBinderMapperImpl names: onBack 3, title 6.
 */
public class NavigationBarWhiteBackActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView onBackView;
  @NonNull
  public final TextView titleView;
  @Nullable
  private View.OnClickListener onBack;
  @Nullable
  private String title;
  private boolean dirty;

  public NavigationBarWhiteBackActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private NavigationBarWhiteBackActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.onBackView = (ImageView) bindings[1];
    this.titleView = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void setOnBack(@Nullable View.OnClickListener onBack) {
    this.onBack = onBack;
    invalidateAll();
  }

  public void setTitle(@Nullable String title) {
    this.title = title;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    if (variableId == 3) {
      setOnBack((View.OnClickListener) value);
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
    onBackView.setOnClickListener(onBack);
    titleView.setText(title);
  }
}
