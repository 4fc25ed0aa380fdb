/*
 * Declares a binding with one bindable result model and four text views for showing a result,
 * leaving setResult to a subclass.
 */
package app.telviza;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.liulishuo.lingochamp.pt.model.PTResultEntityModel;
import com.liulishuo.ui.widget.CustomFontTextView;

public abstract class PtResultBinding extends ViewDataBinding {
  /**
   * Nothing in this class writes the field, so getResult returns null until a subclass assigns it.
   */
  @Bindable
  protected PTResultEntityModel result;
  @NonNull
  public final TextView tvLabel;
  @NonNull
  public final CustomFontTextView tvScoreValue;
  @NonNull
  public final TextView tvUnit;
  @NonNull
  public final TextView tvScore;

  protected PtResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabel, View vBg, TextView tvScore, ImageView ivMarkFake,
      CustomFontTextView tvScoreValue, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
    this.tvScoreValue = tvScoreValue;
    this.tvUnit = tvUnit;
    this.tvScore = tvScore;
  }

  @Nullable
  public PTResultEntityModel getResult() {
    return result;
  }

  /**
   * Subclasses implement this, and getResult reads whatever they store in result.
   */
  public abstract void setResult(@Nullable
      PTResultEntityModel result);
}
