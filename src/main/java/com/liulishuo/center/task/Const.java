package com.liulishuo.center.task;

/**
 * Dialog kinds, styles and the pages that show them.
 */
public final class Const {
    private Const() {
    }

    /**
     * Pages with which a dialog can be associated.
     */
    public enum DialogShownPage {
        UNKNOWN_PAGE, HOME_LINGO_VIDEO, HOME_LINGO_SPEAK, LEARN, EXPLORE, CHAT_HALL, ME
    }

    /**
     * Display styles for a dialog, including NONE.
     */
    public enum DialogStyle {
        NONE, STYLE_1, STYLE_2
    }

    /**
     * Dialog categories. Each ALL_PAGE_ kind has an UN_ALL_PAGE_ counterpart.
     */
    public enum DialogType {
        UNKNOWN_TYPE, ALL_PAGE_FUNCTION, ALL_PAGE_BUSINESS, ALL_PAGE_OPERATION, ALL_PAGE_GUIDE,
        UN_ALL_PAGE_FUNCTION, UN_ALL_PAGE_BUSINESS, UN_ALL_PAGE_OPERATION, UN_ALL_PAGE_GUIDE
    }
}
