// Stand-in for databinding-adapters (not served by any registry here): sets a TextView's text, skipping an
// unchanged value so that the cursor and spans stay.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    if (text == old || (text == null && old.length() == 0)) {
      return;
    }
    if (text != null && TextUtils.equals(text, old)) {
      return;
    }
    view.setText(text);
  }
}
