/*
 * Binds a ConstraintLayout-rooted layout that nests three sub-layouts alongside a wrapper and two
 * text views. For each nested part, bind first finds its container view by id in this root and
 * then hands that container to the matching child binding's bind, which searches inside it for its
 * own ids. The resulting child bindings are kept as fields. inflate creates the layout from
 * R.layout.speech_practice and then uses bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liulishuo.ui.widget.CustomFontTextView;

import resources.R;

public final class SpeechPracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerLayoutBinding headerBinding;

  @NonNull
  public final SeekBarLayoutBinding controlsBinding;

  @NonNull
  public final LevelChooserBinding levelChooserBinding;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomFontTextView subtitleView;

  private SpeechPracticeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerLayoutBinding headerBinding,
      @NonNull SeekBarLayoutBinding controlsBinding,
      @NonNull LevelChooserBinding levelChooserBinding,
      @NonNull LinearLayout wrapper,
      @NonNull TextView titleView,
      @NonNull CustomFontTextView subtitleView
  ) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.controlsBinding = controlsBinding;
    this.levelChooserBinding = levelChooserBinding;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechPracticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speech_header;
      // Found as a plain View because only its contents are checked here.
      // RecyclerLayoutBinding.bind then casts it to ConstraintLayout and looks up its own
      // children.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // A failure inside the nested bind throws that bind's own exception, naming the inner id
      // (for example recycler_list). The exception leaves this method directly, so the outer id
      // variable plays no part in it.
      RecyclerLayoutBinding headerBinding_binding = RecyclerLayoutBinding.bind(headerBinding);
      id = R.id.speech_controls;
      View controlsBinding = ViewBindings.findChildViewById(rootView, id);
      if (controlsBinding == null) {
        break missingId;
      }
      SeekBarLayoutBinding controlsBinding_binding = SeekBarLayoutBinding.bind(controlsBinding);
      id = R.id.speech_level_chooser;
      View levelChooserBinding = ViewBindings.findChildViewById(rootView, id);
      if (levelChooserBinding == null) {
        break missingId;
      }
      // Runs after the header and controls have already been bound. A gap here is reported only if
      // both of those succeeded.
      LevelChooserBinding levelChooserBinding_binding = LevelChooserBinding.bind(levelChooserBinding);
      // The wrapper must be present, or bind throws naming speech_wrapper.
      id = R.id.speech_wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }
      id = R.id.speech_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.speech_subtitle;
      CustomFontTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new SpeechPracticeBinding((ConstraintLayout) rootView, headerBinding_binding,
          controlsBinding_binding, levelChooserBinding_binding, wrapper, titleView, subtitleView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Same flow as the other inflate methods: inflate without attaching, optionally add to parent,
   * then bind.
   */
  @NonNull
  public static SpeechPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.speech_practice, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
