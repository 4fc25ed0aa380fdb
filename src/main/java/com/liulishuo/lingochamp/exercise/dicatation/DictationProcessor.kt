/*
 * Keeps one mutable index into the sentence list; the three getters recompute from it on each
 * read, so reset and setIndex take effect at once.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import com.liulishuo.lingochamp.exercise.base.entity.VacanciesSentence

/**
 * Tracks which sentence of the dictation data is the current one.
 */
internal class DictationProcessor(private val data: DictationData) {
    private var index: Int = 0

    val currentSentence: VacanciesSentence
        get() = data.sentenceList[index]

    val isLast: Boolean
        get() = index == data.sentenceList.size - 1

    val isFirst: Boolean
        get() = index == 0

    fun reset() {
        index = 0
    }

    fun setIndex(index: Int) {
        this.index = index
    }
}
