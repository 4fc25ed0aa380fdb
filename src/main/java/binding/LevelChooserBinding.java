/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and gives typed, non-null
 * access to two level chooser widgets and two labels inside it. The static bind method is the only
 * way to build an instance: it looks each child up by resource id, and the private constructor
 * just stores what bind found. getRoot hands back the same root view that was passed to bind.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liulishuo.ui.widget.CustomFontTextView;
import com.liulishuo.ui.widget.PsLevelChooseView;
import com.liulishuo.ui.widget.SpLevelChooseView;

import resources.R;

public final class LevelChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpLevelChooseView spLevelChooser;

  @NonNull
  public final PsLevelChooseView psLevelChooser;

  @NonNull
  public final CustomFontTextView firstLabel;

  @NonNull
  public final CustomFontTextView secondLabel;

  private LevelChooserBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull SpLevelChooseView spLevelChooser,
      @NonNull PsLevelChooseView psLevelChooser,
      @NonNull CustomFontTextView firstLabel,
      @NonNull CustomFontTextView secondLabel
  ) {
    this.rootView = rootView;
    this.spLevelChooser = spLevelChooser;
    this.psLevelChooser = psLevelChooser;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the four children up in a fixed order and writes each id into the shared id variable
   * before its search. A miss breaks out of the labelled block with id still naming that view, so
   * only the first missing one is reported. For example, if sp_level_chooser is found but
   * ps_level_chooser is not, the exception names ps_level_chooser and the two labels are never
   * searched.
   */
  @NonNull
  public static LevelChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sp_level_chooser;
      SpLevelChooseView spLevelChooser = ViewBindings.findChildViewById(rootView, id);
      if (spLevelChooser == null) {
        break missingId;
      }
      id = R.id.ps_level_chooser;
      PsLevelChooseView psLevelChooser = ViewBindings.findChildViewById(rootView, id);
      if (psLevelChooser == null) {
        break missingId;
      }
      id = R.id.level_first_label;
      CustomFontTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.level_second_label;
      CustomFontTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new LevelChooserBinding((ConstraintLayout) rootView, spLevelChooser, psLevelChooser,
          firstLabel, secondLabel);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
