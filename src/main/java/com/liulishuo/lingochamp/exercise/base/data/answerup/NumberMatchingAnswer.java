/*
 * Serializable number matching answer: the text entered and whether it was correct.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Number matching answer data
 * number 匹配 答案
 */
public class NumberMatchingAnswer implements Serializable {
    /**
     * Initialised to an empty string, so a fresh instance never has null text.
     */
    public String text = "";//文本
    public boolean correct;//是否正确

    @NonNull
    @Override
    public String toString() {
        return "NumberMatchingAnswer{" +
                "text=" + text +
                ", correct=" + correct +
                '}';
    }
}
