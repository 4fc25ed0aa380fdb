/*
 * Abstract data-binding class for a web screen layout. It exposes the five views as final fields
 * and two bindable variables, the view model and a click listener, whose setters the subclass
 * implements. bind() attaches to an already inflated view using the default binding component and
 * the layout id from LayoutIds.
 */
package web.binding;

import res.LayoutIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.liulishuo.lingochamp.web.data.WebViewViewModel;
import com.liulishuo.ui.widget.NavigationView;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout bottomFrame;

  @Bindable
  protected WebViewViewModel viewModel;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Called by the subclass with the views already located; _localFieldCount is the number of
   * observable slots the subclass uses.
   */
  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ConstraintLayout container, FrameLayout contentFrame,
      NavigationView navigationView, FrameLayout bottomFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.container = container;
    this.contentFrame = contentFrame;
    this.navigationView = navigationView;
    this.bottomFrame = bottomFrame;
  }

  public abstract void setViewModel(@Nullable WebViewViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public static WebViewBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding created for this layout id is not a
    // WebViewBinding.
    return (WebViewBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.layoutId);
  }
}
