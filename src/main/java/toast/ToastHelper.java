package toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows short toasts, from a string resource or from text; empty text shows nothing. */
public final class ToastHelper {

  private ToastHelper() {
  }

  public static void show(Context context, int resId) {
    showText(context, context.getString(resId));
  }

  public static void show(Context context, CharSequence text) {
    showText(context, text);
  }

  public static void showToast(Context context, int resId) {
    show(context, resId);
  }

  public static void showToast(Context context, CharSequence text) {
    showText(context, text);
  }

  public static void showToastRes(Context context, int resId) {
    show(context, resId);
  }

  public static void showResText(Context context, int resId) {
    show(context, resId);
  }

  public static void showError(Context context, int resId) {
    show(context, resId);
  }

  public static void showError(Context context, CharSequence error) {
    showText(context, error);
  }

  public static void showText(Context context, CharSequence text) {
    if (context == null || TextUtils.isEmpty(text)) {
      return;
    }
    Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
  }
}
