/*
 * Declares the data-binding surface for the entrance layout: five bindable variables (four click
 * listeners and a view model) and six view references filled by the constructor.
 * PtEntranceBindingImpl implements the setters, and each one stores its value in the matching
 * protected field and schedules a rebind that pushes it to the views.
 */
package app.telviza;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.liulishuo.lingochamp.pt.data.PTEntranceViewModel;
import com.liulishuo.ui.widget.ShadowTextView;

public abstract class PtEntranceBinding extends ViewDataBinding {
  /**
   * The Impl attaches this listener to ivIcon.
   */
  @Bindable
  protected View.OnClickListener skipClickListener;
  /**
   * The Impl attaches this listener to tvTitle, not to a button.
   */
  @Bindable
  protected View.OnClickListener retryClickListener;
  /**
   * The Impl puts this listener on btnStart only while the start text is shown; otherwise btnStart
   * gets shareClickListener.
   */
  @Bindable
  protected View.OnClickListener startClickListener;
  @Bindable
  protected View.OnClickListener shareClickListener;
  /**
   * Supplies the canDoPt, inviteNums and is2C LiveData that the Impl observes.
   */
  @Bindable
  protected PTEntranceViewModel viewModel;
  @NonNull
  public final ShadowTextView btnStart;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvTip;
  @NonNull
  public final TextView tvTitle;

  protected PtEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ShadowTextView btnStart, ImageView ivInvite, NestedScrollView scrollView,
      TextView tvTitle, TextView tvTip, TextView tvCoreDesc, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.btnStart = btnStart;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.tvTip = tvTip;
    this.tvCount = tvCount;
  }

  public abstract void setOnSkipClick(@Nullable View.OnClickListener skipClickListener);

  public abstract void setOnRetryClick(@Nullable View.OnClickListener retryClickListener);

  public abstract void setOnStartClick(@Nullable View.OnClickListener startClickListener);

  public abstract void setOnShareClick(@Nullable View.OnClickListener shareClickListener);

  public abstract void setViewModel(@Nullable
      PTEntranceViewModel viewModel);
}
