/*
 * Pairs a formatted phoneme string with a flag telling whether the pronunciation matched fully;
 * the only constructor sets both fields, and setters can change them later.
 */
package com.liulishuo.model.course;

/**
 * 音素
 */

public class WordPronun {
    /** 格式化后的音素 */
    private String formatWord = "";
    /** 发音是否完全一致 */
    private boolean prefect = false;

    public WordPronun(String formatWord, boolean prefect) {
        this.formatWord = formatWord;
        this.prefect = prefect;
    }

    public String getFormatWord() {
        return formatWord;
    }

    public boolean isprefect() {
        return prefect;
    }

    public void setFormatWord(String formatWord) {
        this.formatWord = formatWord;
    }

    public void setprefect(boolean prefect) {
        this.prefect = prefect;
    }
}
