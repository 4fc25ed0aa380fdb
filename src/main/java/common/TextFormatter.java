package common;

import app.util2.HtmlUtils;

/** Turns the lightly marked-up text the course data carries (HTML tags such as b, i, br, font) into styled text. */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static CharSequence format(String text) {
        if (text == null) {
            return "";
        }
        return HtmlUtils.fromHtml(text.replace("\n", "<br>"));
    }
}
