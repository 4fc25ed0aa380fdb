/*
 * Declares the binding for the result screen's layout. It exposes the OK button, the star, score,
 * performance and level text views, and the root layout as fields. It also holds the bindable
 * result view model, which a subclass applies through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.lingochamp.lt.data.LTResultViewModel;
import com.liulishuo.lingochamp.ui.widget.UnitStarLayout;
import com.liulishuo.ui.widget.CustomFontTextView;
import com.liulishuo.ui.widget.GradientTextView;

public abstract class ResultBinding extends ViewDataBinding {
  @NonNull
  public final GradientTextView okButton;
  @NonNull
  public final CustomFontTextView starText;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final CustomFontTextView levelLabel;
  @NonNull
  public final CustomFontTextView levelSubLabel;
  @NonNull
  public final CustomFontTextView performanceText;
  @NonNull
  public final CustomFontTextView scoreText;
  @Bindable
  protected LTResultViewModel viewModel;

  /**
   * The fields are filled from parameters whose names differ: okButton from btnContinue, starText
   * from levelLabel, rootLayout from resultContent, levelLabel from title, levelSubLabel from
   * tvReward, performanceText from tvTestResult, and scoreText from tvTestScore. The remaining
   * views are taken in but not kept.
   */
  protected ResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientTextView btnContinue, Guideline contentBeginGuideline,
      Guideline contentEndGuideline, ImageView ic, CustomFontTextView levelLabel,
      ImageView levelPic, UnitStarLayout starLayout, RelativeLayout starUnitInfoLayout,
      RecyclerView unitList, ConstraintLayout resultContent, ConstraintLayout starUnitLayout,
      GradientTextView starUnitOkButton, AppCompatTextView starUnitTitle, CustomFontTextView title,
      CustomFontTextView tvContent, CustomFontTextView tvReward, CustomFontTextView tvTestResult,
      CustomFontTextView tvTestScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = btnContinue;
    this.starText = levelLabel;
    this.rootLayout = resultContent;
    this.levelLabel = title;
    this.levelSubLabel = tvReward;
    this.performanceText = tvTestResult;
    this.scoreText = tvTestScore;
  }

  public abstract void setViewModel(@Nullable LTResultViewModel viewModel);

}
