/*
 * Binds an inflated ConstraintLayout that holds a title, an AppCompatSeekBar and six text labels,
 * and exposes each as a non-null public field. bind is the single entry point: it resolves all
 * eight children by id in field order and constructs the binding only after all are found.
 * Otherwise it throws, naming the first id that is missing.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liulishuo.ui.widget.CustomFontTextView;

import resources.R;

public final class SeekBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView titleView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final CustomFontTextView firstLabel;

  @NonNull
  public final CustomFontTextView secondLabel;

  @NonNull
  public final CustomFontTextView thirdLabel;

  @NonNull
  public final CustomFontTextView fourthLabel;

  @NonNull
  public final CustomFontTextView fifthLabel;

  @NonNull
  public final CustomFontTextView sixthLabel;

  /**
   * Stores each view as given without checks, because bind has already rejected nulls before
   * calling here.
   */
  private SeekBarLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView titleView,
      @NonNull AppCompatSeekBar seekBar,
      @NonNull CustomFontTextView firstLabel,
      @NonNull CustomFontTextView secondLabel,
      @NonNull CustomFontTextView thirdLabel,
      @NonNull CustomFontTextView fourthLabel,
      @NonNull CustomFontTextView fifthLabel,
      @NonNull CustomFontTextView sixthLabel
  ) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.seekBar = seekBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path after the block knows which view
    // was absent.
    int id;
    missingId: {
      id = R.id.seek_title;
      CustomFontTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // findChildViewById returns the view typed to the variable it is assigned to. A view with
      // this id that is not an AppCompatSeekBar therefore fails with ClassCastException here, not
      // with the missing-view exception.
      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.seek_first_label;
      CustomFontTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.seek_second_label;
      CustomFontTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      id = R.id.seek_third_label;
      CustomFontTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }
      id = R.id.seek_fourth_label;
      CustomFontTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }
      id = R.id.seek_fifth_label;
      CustomFontTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }
      id = R.id.seek_sixth_label;
      CustomFontTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }
      // With all eight children found, the root is cast to ConstraintLayout and returned. A root
      // of any other class throws ClassCastException at this cast.
      return new SeekBarLayoutBinding((ConstraintLayout) rootView, titleView, seekBar, firstLabel,
          secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if the id
    // has no name in the root's resources.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
