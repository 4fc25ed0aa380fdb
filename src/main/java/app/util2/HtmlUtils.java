/*
 * Turns an HTML string into styled text, picking the platform parse call by API level.
 */
package app.util2;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

public class HtmlUtils {

    public static Spanned fromHtml(String html) {
        // Null or empty input returns an empty span and never reaches the parser.
        if (TextUtils.isEmpty(html)) return new SpannedString("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

}
