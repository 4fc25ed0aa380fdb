/*
 * Fixed set of emoji, each holding the literal string that getValue returns for use in text.
 */
package com.liulishuo.lingochamp.center.constant;

public enum Emoji {
    SMILE("😊"),
    WOMAN("\uD83D\uDC69\u200D"),
    CLAP("👏"),
    THUMBS_UP("👍"),
    VICTORY("\u270c\ufe0f\ufe0f"),
    FISTED_HAND("👊"),
    RAISING_HAND("🙌");

    private final String value;

    Emoji(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
