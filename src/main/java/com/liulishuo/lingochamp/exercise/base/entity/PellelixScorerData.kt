/*
 * Holds the sentence to score and whether recording starts automatically.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import com.liulishuo.lingochamp.scorer.model.ScorableSentence

data class PellelixScorerData(
    val sentence:ScorableSentence,
    val autoStart:Boolean
)
