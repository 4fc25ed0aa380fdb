/*
 * Binds a refresh screen made of a root LinearLayout, a swipe refresh layout, a footer and an
 * included navigation bar. The refreshing flag toggles the visibility of the footer and
 * swipeRefresh, and the refresh click listener becomes the nav bar's action click. The nav bar
 * title is set only on invalidateAll. The included binding is invalidated, checked for pending
 * work, given the lifecycle owner and executed together with this one.
 */
package app.telviza;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.center.LayoutResources;
import app.navigation.NavigationBarBinding;
import app.resourceids.BindingBR;
import app.resourceids.StringIds;
import res.ViewIds;

public class PtRefreshBindingImpl extends PtRefreshBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // IncludedLayouts(5) matches the five binding slots; the nav bar layout is included inside
    // slot 0, the root, and its binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"navigation_bar_white_back_action"}
            , new int[] {3}
            , new int[] {LayoutResources.navigation_bar_white_back_action});
    sViewsWithIds = new SparseIntArray();
    // rvRepos has an id but no expressions, so it only gets slot 4.
    sViewsWithIds.put(ViewIds.rvRepos, 4);
  }
  @NonNull
  private final LinearLayout contentLayout;
  @NonNull
  private final LinearLayout footerLayout;
  @Nullable
  private final NavigationBarBinding valueIncludedNavBar;

  public PtRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PtRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With 0 observed fields, nothing here registers LiveData, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.liulishuo.ui.widget.refresh.LCSwipeRefreshLayout) bindings[1]
        );
    this.valueIncludedNavBar = (NavigationBarBinding) bindings[3];
    // Registers the nav bar as a child binding of this one.
    setContainedBinding(this.valueIncludedNavBar);
    this.contentLayout = (android.widget.LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.footerLayout = (android.widget.LinearLayout) bindings[2];
    this.footerLayout.setTag(null);
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone covers all three masks in executeBindings: 0x5, 0x6 and 0x4.
      mDirtyFlags = 0x4L;
    }
    // The nav bar is invalidated as well, so its own bindings are redone too.
    valueIncludedNavBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nav bar counts as pending work here.
    if (valueIncludedNavBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    valueIncludedNavBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingBR.refreshing == variableId) {
      // The cast unboxes the value, so passing null for refreshing throws NullPointerException.
      setRefreshing((boolean) variable);
    }
    else if (BindingBR.onRefreshClick == variableId) {
      setOnRefreshClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOnRefreshClick(@Nullable View.OnClickListener onRefreshClick) {
    this.onRefreshClick = onRefreshClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingBR.onRefreshClick);
    super.requestRebind();
  }
  @Override
  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingBR.refreshing);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean refreshing = this.refreshing;
    android.view.View.OnClickListener onRefreshClick = this.onRefreshClick;
    int refreshingViewGoneViewVisible = 0;
    int refreshingViewVisibleViewGone = 0;

    // 0x5 means refreshing or invalidateAll. Example: refreshing true gives footer VISIBLE and
    // swipeRefresh GONE, false gives the reverse, so exactly one of them shows.
    if ((dirtyFlags & 0x5L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            if(refreshing) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
        }

          refreshingViewGoneViewVisible = refreshing ? android.view.View.GONE : android.view.View.VISIBLE;
          refreshingViewVisibleViewGone = refreshing ? android.view.View.VISIBLE : android.view.View.GONE;
    }
      // 0x6 means onRefreshClick or invalidateAll, and the listener becomes the nav bar's action
      // click.
      if ((dirtyFlags & 0x6L) != 0) {
          this.valueIncludedNavBar.setOnActionClick(onRefreshClick);
      }
      if ((dirtyFlags & 0x4L) != 0) {
          // This runs only on invalidateAll, so the title is written on the first pass and after
          // any later invalidateAll call.
          this.valueIncludedNavBar.setTitle(getRoot().getResources().getString(StringIds.ptRefreshTitle));
      }
      if ((dirtyFlags & 0x5L) != 0) {
          this.footerLayout.setVisibility(refreshingViewVisibleViewGone);

          this.swipeRefresh.setVisibility(refreshingViewGoneViewVisible);
      }
      // Called on every pass, after this binding's own changes are applied, so the nav bar carries
      // out its pending setters in this same pass.
      executeBindingsOn(valueIncludedNavBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): refreshing
        flag 1 (0x2L): onRefreshClick
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
