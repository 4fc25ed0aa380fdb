/*
 * Holds attribute-id arrays for two custom attribute sets, plus small sequential int constants
 * starting at 0. When an array is passed to obtainStyledAttributes, each attribute is read at its
 * position in that array, so item_label is at index 2 and title_mode at 5; reordering an array
 * shifts those indices.
 */
package app.resids;

import app.R;

/**
 * 自定义属性数组及其中各属性的索引。
 */
public final class StyleableResIds {

    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    public static final int STYLE_ZERO = 0;
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;
    public static final int STYLE_THREE = 3;
    public static final int STYLE_FOUR = 4;
    public static final int STYLE_FIVE = 5;

    /**
     * 项目属性定义。
     */
    public static final int[] ITEM_ATTRS = new int[]{
            R.attr.item_drawable_bottom,
            R.attr.item_drawable_top,
            R.attr.item_label,
            R.attr.item_background,
    };

    /**
     * 标题属性定义。
     */
    public static final int[] TITLE_ATTRS = new int[]{
            R.attr.title_drawable,
            R.attr.title_style,
            R.attr.title_text,
            R.attr.title_number,
            R.attr.title_padding_right,
            R.attr.title_mode,
    };
}
