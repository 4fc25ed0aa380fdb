package com.liulishuo.center.task;

/**
 * Pages with which a dialog can be associated.
 */
public enum Const$DialogShownPage {
    UNKNOWN_PAGE, HOME_LINGO_VIDEO, HOME_LINGO_SPEAK, LEARN, EXPLORE, CHAT_HALL, ME
}
