package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.liulishuo.ui.paging.PagingLoadState;
import com.liulishuo.ui.paging.PagingStatus;

/**
 * Binding of layout/view_loading_state (the class the data binding compiler generates for it): the
 * progress shows while the status is LOADING, the retry text while it is FAILED, and a tap on it runs
 * the callback. Variable ids are those the center DataBinderMapperImpl names: callback 2, status 5.
 */
public class LoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;
  @NonNull
  public final TextView retry;
  @Nullable
  private PagingLoadState status;
  @Nullable
  private View.OnClickListener callback;
  private boolean dirty;

  public LoadingStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private LoadingStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.progress = (ProgressBar) bindings[1];
    this.retry = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void setStatus(@Nullable PagingLoadState status) {
    this.status = status;
    invalidateAll();
  }

  public void setCallback(@Nullable View.OnClickListener callback) {
    this.callback = callback;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    if (variableId == 2) {
      setCallback((View.OnClickListener) value);
    } else if (variableId == 5) {
      setStatus((PagingLoadState) value);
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
    PagingStatus current = status == null ? null : status.getStatus();
    progress.setVisibility(current == PagingStatus.LOADING ? View.VISIBLE : View.GONE);
    retry.setVisibility(current == PagingStatus.FAILED ? View.VISIBLE : View.GONE);
    retry.setOnClickListener(callback);
  }
}
