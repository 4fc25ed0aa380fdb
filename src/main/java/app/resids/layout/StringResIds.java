package app.resids.layout;

import app.R;

/**
 * 字符串资源。
 */
public final class StringResIds {
    /**
     * Holds the resource id of app_name, not the text itself.
     */
    public static final int STRING_PRIMARY = R.string.app_name;

    /**
     * Title of the picker that chooses an image source.
     */
    public static final int IMAGE_CHOOSER = R.string.image_chooser;
}
