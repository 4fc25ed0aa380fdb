/*
 * Declares the binding surface for a refresh screen: a bindable refresh click listener, a
 * refreshing flag and the swipe refresh layout view. PtRefreshBindingImpl supplies the setters.
 */
package app.telviza;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.ui.widget.refresh.LCSwipeRefreshLayout;

public abstract class PtRefreshBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener onRefreshClick;
  /**
   * PtRefreshBindingImpl shows the footer and hides swipeRefresh while this flag is true.
   */
  @Bindable
  protected boolean refreshing;
  @NonNull
  public final LCSwipeRefreshLayout swipeRefresh;

  protected PtRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRepos, LCSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setOnRefreshClick(@Nullable View.OnClickListener onRefreshClick);

  public abstract void setRefreshing(boolean refreshing);
}
