/*
 * Declares the binding for the enter screen's layout. It exposes the level icon and level text
 * views and holds the bindable enter view model. Setting that model and the OK listener is left to
 * a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.liulishuo.lingochamp.lt.data.LTEnterViewModel;

public abstract class EnterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView levelIcon;
  @NonNull
  public final TextView levelText;
  @Bindable
  protected LTEnterViewModel viewModel;

  /**
   * Receives every mapped view of the layout but keeps only levelIcon and levelText as fields. The
   * subclass's constructor passes all of them in from its bindings array.
   */
  protected EnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertText, Guideline beginGuideline, Guideline contentBeginGuideline,
      ImageView levelIcon, LinearLayout leftColumn, LinearLayout middleColumn,
      LinearLayout rightColumn, ScrollView bodyScroll, TextView textView6, TextView textView7,
      TextView textView8, TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelIcon = levelIcon;
    this.levelText = levelText;
  }

  public abstract void setOnOkClickListener(@Nullable View.OnClickListener onOkClickListener);

  public abstract void setViewModel(@Nullable LTEnterViewModel viewModel);

}
