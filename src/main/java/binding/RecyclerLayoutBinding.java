/*
 * Binds an inflated layout rooted at a ConstraintLayout to typed fields for a title text, a
 * RecyclerView and two further labels. bind finds each child by id and only then calls the private
 * constructor, so every public field is non-null once an instance exists.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liulishuo.ui.widget.CustomFontTextView;

import resources.R;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomFontTextView firstLabel;

  @NonNull
  public final CustomFontTextView secondLabel;

  private RecyclerLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView titleView,
      @NonNull RecyclerView recyclerView,
      @NonNull CustomFontTextView firstLabel,
      @NonNull CustomFontTextView secondLabel
  ) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the code after the block can still read which
    // lookup failed.
    int id;
    missingId: {
      // Searches run in field order (title, list, then the two labels), and the first one that
      // comes back null ends the search.
      id = R.id.recycler_title;
      CustomFontTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.recycler_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.recycler_first_label;
      CustomFontTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.recycler_second_label;
      CustomFontTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      return new RecyclerLayoutBinding((ConstraintLayout) rootView, titleView, recyclerView,
          firstLabel, secondLabel);
    }
    // getResourceName turns the int id into its full resource name. When only the list is absent,
    // the message reads like "Missing required view with ID: <package>:id/recycler_list".
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
