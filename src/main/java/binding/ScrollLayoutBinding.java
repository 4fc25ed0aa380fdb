/*
 * Binds a layout whose root is a ScrollView, either one the caller already inflated, through bind,
 * or one created here, through inflate. bind requires thirteen child views, looked up one at a
 * time by id in a fixed order, and fails on the first one it cannot find. inflate builds the
 * layout from R.layout.scroll_layout and then goes through the same bind path, so both entry
 * points apply the same checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liulishuo.ui.widget.CustomFontTextView;

import resources.R;

public final class ScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomFontTextView firstLabel;

  @NonNull
  public final CustomFontTextView secondLabel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomFontTextView thirdLabel;

  @NonNull
  public final CustomFontTextView fourthLabel;

  @NonNull
  public final CustomFontTextView fifthLabel;

  /**
   * Receives the views in the same order in which bind finds them.
   */
  private ScrollLayoutBinding(
      @NonNull ScrollView rootView,
      @NonNull CustomFontTextView firstLabel,
      @NonNull CustomFontTextView secondLabel,
      @NonNull ImageView earlyIconView,
      @NonNull ImageView iconView,
      @NonNull CustomFontTextView aLabel,
      @NonNull CustomFontTextView bLabel,
      @NonNull CustomFontTextView cLabel,
      @NonNull CustomFontTextView thirdLabel,
      @NonNull CustomFontTextView fourthLabel,
      @NonNull CustomFontTextView dLabel,
      @NonNull CustomFontTextView eLabel,
      @NonNull CustomFontTextView fLabel,
      @NonNull CustomFontTextView fifthLabel
  ) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.iconView = iconView;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path after the labelled block knows
    // which view was absent.
    int id;
    missingId: {
      // Each step sets id, searches the root's children for it, and breaks out on null. The first
      // gap therefore stops the search, and later ids are not checked.
      id = R.id.scroll_first_label;
      CustomFontTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.scroll_second_label;
      CustomFontTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      // Both scroll_early_icon and scroll_icon must resolve to views. A layout that provides only
      // one of them makes bind throw here or at the next lookup.
      id = R.id.scroll_early_icon;
      ImageView earlyIconView = ViewBindings.findChildViewById(rootView, id);
      if (earlyIconView == null) {
        break missingId;
      }
      id = R.id.scroll_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.scroll_a_label;
      CustomFontTextView aLabel = ViewBindings.findChildViewById(rootView, id);
      if (aLabel == null) {
        break missingId;
      }
      id = R.id.scroll_b_label;
      CustomFontTextView bLabel = ViewBindings.findChildViewById(rootView, id);
      if (bLabel == null) {
        break missingId;
      }
      id = R.id.scroll_c_label;
      CustomFontTextView cLabel = ViewBindings.findChildViewById(rootView, id);
      if (cLabel == null) {
        break missingId;
      }
      id = R.id.scroll_third_label;
      CustomFontTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }
      id = R.id.scroll_fourth_label;
      CustomFontTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }
      id = R.id.scroll_d_label;
      CustomFontTextView dLabel = ViewBindings.findChildViewById(rootView, id);
      if (dLabel == null) {
        break missingId;
      }
      id = R.id.scroll_e_label;
      CustomFontTextView eLabel = ViewBindings.findChildViewById(rootView, id);
      if (eLabel == null) {
        break missingId;
      }
      id = R.id.scroll_f_label;
      CustomFontTextView fLabel = ViewBindings.findChildViewById(rootView, id);
      if (fLabel == null) {
        break missingId;
      }
      id = R.id.scroll_fifth_label;
      CustomFontTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }
      // Runs only after all thirteen lookups succeed. A root of any class other than ScrollView
      // throws ClassCastException at this cast.
      return new ScrollLayoutBinding((ScrollView) rootView, firstLabel, secondLabel, earlyIconView,
          iconView, aLabel, bLabel, cLabel, thirdLabel, fourthLabel, dLabel, eLabel, fLabel,
          fifthLabel);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates with attachToRoot false, so the inflater uses parent only for layout params and
   * returns the new root itself rather than parent. Attaching is then done by addView when
   * attachToParent is true. bind runs after any addView, so a missing child throws only after the
   * view is already inside parent.
   */
  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
