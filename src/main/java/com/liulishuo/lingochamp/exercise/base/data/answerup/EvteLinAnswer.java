/*
 * Serializable answer made of plain strings rather than AnswerDetail entries, with one correct
 * flag for the whole list.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Sentence fragments answer data
 * 句子片段 答案
 */
public class EvteLinAnswer implements Serializable {
    public List<String> answers;//答案
    public boolean correct;//是否对

    @Override
    public String toString() {
        return "EvteLinAnswer{" +
                "answers=" + answers +
                ", correct=" + correct +
                '}';
    }
}
