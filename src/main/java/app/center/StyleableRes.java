package app.center;

/**
 * 样式属性 id 数组，以及各属性在数组中的下标
 */
public  final class StyleableRes extends com.liulishuo.lingochamp.R.styleable {

    /**
     * Each index constant is a position in the array above it. Inserting or reordering an id
     * shifts every later index.
     */
    public static final int[] CUSTOM_FONT_ATTRS = new int[] { 2130969074 };
    public static final int CUSTOM_FONT_ATTRS_FONT = 0;

    /**
     * Ids stay in ascending order. Position 3 has no named index.
     */
    public static final int[] LOADING_VIEW_ATTRS = new int[] {
      2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507
    };
    public static final int LOADING_VIEW_ATTRS_REQUIRE_BUTTON = 0;
    public static final int LOADING_VIEW_ATTRS_LOADING_SRC = 1;
    public static final int LOADING_VIEW_ATTRS_NO_DATA = 2;
    public static final int LOADING_VIEW_ATTRS_LOADING_SIZE = 4;
    public static final int LOADING_VIEW_ATTRS_LOADING_PADDING = 5;

    /**
     * Five ids, so 0 to 4 are the only valid indexes.
     */
    public static final int[] DOCK_ITEM_ATTRS = new int[] {
      2130969519, 2130969520, 2130969521, 2130969522, 2130969523
    };
    public static final int DOCK_ITEM_ATTRS_TEXT = 0;
    public static final int DOCK_ITEM_ATTRS_TITLE_HIDE_DRAWABLE = 1;
    public static final int DOCK_ITEM_ATTRS_IMAGE = 2;
    public static final int DOCK_ITEM_ATTRS_TITLE_SHOW_DRAWABLE = 3;
    public static final int DOCK_ITEM_ATTRS_ID = 4;

    public static final int[] PAGE_OPTION_ATTRS = new int[] {
      2130969383, 2130969392, 2130969584, 2130969792, 2130969793
    };
    public static final int PAGE_OPTION_ATTRS_ENABLE_DARK = 0;
    public static final int PAGE_OPTION_ATTRS_ENABLE_GRAY = 1;
    public static final int PAGE_OPTION_ATTRS_ANIMATION_ENABLE = 2;
    public static final int PAGE_OPTION_ATTRS_ENABLE_REMEMBER_SCROLL_POSITION = 3;
    public static final int PAGE_OPTION_ATTRS_ENABLE_UPDATE_SCREEN = 4;

    /**
     * Nine ids map to indexes 0 to 8, and FALLBACK at 8 is the last.
     */
    public static final int[] EASY_FONTS_ATTRS = new int[] {
      2130969557, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565,
      2130969566
    };
    public static final int EASY_FONTS_ATTRS_FONT_SOURCE = 0;
    public static final int EASY_FONTS_ATTRS_FONT_COLOR_PRESSED = 1;
    public static final int EASY_FONTS_ATTRS_FONT_COLOR_DISABLE = 2;
    public static final int EASY_FONTS_ATTRS_FONT_STYLE = 3;
    public static final int EASY_FONTS_ATTRS_NON_BODY = 4;
    public static final int EASY_FONTS_ATTRS_IGNORE_PADDING = 5;
    public static final int EASY_FONTS_ATTRS_FONT_COLOR_SELECTED = 6;
    public static final int EASY_FONTS_ATTRS_DIRECTION = 7;
    public static final int EASY_FONTS_ATTRS_FALLBACK = 8;

    public static final int[] MULTI_SIZE_ATTRS = new int[] { 2130969724 };
    public static final int MULTI_SIZE_ATTRS_MULTI_SIZE = 0;

    /**
     * Eleven ids map to indexes 0 to 10. An index outside that range would read past the array.
     */
    public static final int[] SCORE_VIEW_ATTRS = new int[] {
      2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816,
      2130969817, 2130969818, 2130969819
    };
    public static final int SCORE_VIEW_ATTRS_IMAGE_TYPE = 0;
    public static final int SCORE_VIEW_ATTRS_CORNER_RADIUS = 1;
    public static final int SCORE_VIEW_ATTRS_RENDER_SCORE_ANIMATION = 2;
    public static final int SCORE_VIEW_ATTRS_UNIT = 3;
    public static final int SCORE_VIEW_ATTRS_TEXT_SHADOW_COLOR = 4;
    public static final int SCORE_VIEW_ATTRS_MAX_SCORE = 5;
    public static final int SCORE_VIEW_ATTRS_TEXT_SHADOW_DY = 6;
    public static final int SCORE_VIEW_ATTRS_TEXT_SHADOW_DX = 7;
    public static final int SCORE_VIEW_ATTRS_TEXT_SHADOW_RADIUS = 8;
    public static final int SCORE_VIEW_ATTRS_ANIMATION_DURATION = 9;
    public static final int SCORE_VIEW_ATTRS_RENDER_RING_ANIMATION = 10;


    public static final int[] ForegroundImageView = com.liulishuo.lingochamp.R.styleable.ForegroundImageView;
    public static final int ForegroundImageView_foreground = com.liulishuo.lingochamp.R.styleable.ForegroundImageView_foreground;
}
