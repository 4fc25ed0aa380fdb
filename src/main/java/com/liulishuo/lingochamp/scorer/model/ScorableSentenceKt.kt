/*
 * Converts a ScorableSentence into the scorer library's Sentence, passing the model path and the
 * spoken text.
 */
@file:JvmName("ScorableSentenceKt")

package com.liulishuo.lingochamp.scorer.model

import com.liulishuo.lingoscorer.PellelixLingoScorerBuilder

fun ScorableSentence.toSentence() = PellelixLingoScorerBuilder.Sentence(scoreModelPath, spokenText)
