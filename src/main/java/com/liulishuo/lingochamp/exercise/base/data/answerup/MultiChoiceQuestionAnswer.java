/*
 * Serializable single multiple-choice answer: its content string, which kind of content it is, and
 * whether it was correct.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;

/**
 * Multi choice question answer data
 */
public class MultiChoiceQuestionAnswer implements Serializable {
    public static final int TYPE_TEXT = 1;//文本
    public static final int TYPE_AUDIO = 2;//音频
    public static final int TYPE_PICTURE = 3;//图片

    public String answer;//答案
    /**
     * The TYPE_ constants above give the values 1 to 3; if the field is never set, it stays 0,
     * which matches none of them.
     */
    public int answerType;//答案类型
    public boolean correct;//是否正确

    @Override
    public String toString() {
        return "MultiChoiceQuestionAnswer{" +
                "answer='" + answer +
                ", answerType=" + answerType +
                ", correct=" + correct +
                '}';
    }
}
