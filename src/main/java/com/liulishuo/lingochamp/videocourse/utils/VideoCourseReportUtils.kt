/*
 * Turns a user's recorded sentences into report data: an averaged score summary, the three weakest
 * sentences with per-word scores, and the three weakest words. Only sentences with a non-empty
 * record id count toward the summary and the weak words. A sentence or word is weak when its score
 * is above 0 and below a threshold of 90, which dev or debug builds may override from admin
 * config. Per-word scores are matched to spokenText by position, so they are used only when the
 * whitespace split gives exactly as many words as there are scores.
 */
package com.liulishuo.lingochamp.videocourse.utils

import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.report.ScoreReportModel
import com.liulishuo.video_course.SentenceReportModel
import com.liulishuo.video_course.WordReportModel
import app.config3.AppConfig2
import app.config4.AdminConfigHolder
import kotlin.math.max

object VideoCourseReportUtils {
  private fun buildWordModels(model: VideoSentenceModel): List<WordReportModel> {
    // Trimming first avoids an empty leading token, so "  hi  there " splits into ["hi", "there"].
    val words = model.spokenText.trim().split("\\s+".toRegex())
    if (words.size != model.record.wordScores.size) {
      VideoCourseLogger.debug(
        "VideoCourseReportUtils",
        "getSentenceWordModel size not match"
      )

      return emptyList()
    }

    return words.mapIndexed { index, word ->
      val score = model.record.wordScores[index]
      WordReportModel(score, word)
    }
  }

  private fun selectWeakSentences(
    list: List<VideoSentenceModel>
  ): List<VideoSentenceModel> {
    val devBuild = AppConfig2.isDevBuild || AppConfig2.isDebugMode
    val score = if (devBuild) {
      AdminConfigHolder.getInt("admin.int.report_weak_score", 90)
    } else {
      90
    }

    // Sorted by ascending score, so the lowest scores come first; take(3) returns fewer items when
    // fewer pass the filter.
    return list
        .filter { it.record.score > 0 && it.record.score < score }
        .sortedWith { a, b -> compareSentences(a, b) }
        .take(3)
  }

  private fun compareSentences(
    a: VideoSentenceModel,
    b: VideoSentenceModel
  ): Int {
    return if (a.record.score == b.record.score) {
      when {
        // On equal scores, the sentence with more word scores ranks first.
        a.record.wordScores.size == b.record.wordScores.size -> 0
        a.record.wordScores.size > b.record.wordScores.size -> -1
        else -> 1
      }
    } else {
      if (a.record.score < b.record.score) -1 else 1
    }
  }

  private fun compareWords(
    a: WordReportModel,
    b: WordReportModel
  ): Int {
    return if (a.score == b.score) {
      when {
        a.word.length == b.word.length -> 0
        // On equal scores, the longer word ranks first.
        a.word.length > b.word.length -> -1
        else -> 1
      }
    } else {
      if (a.score < b.score) -1 else 1
    }
  }

  fun buildScoreReport(
    userSentences: List<VideoSentenceModel>
  ): ScoreReportModel {
    // Sentences without a record id are left out of every sum and out of the divisor.
    val recordedSentences = userSentences.filter { it.record.id.isNotEmpty() }

    val sum = recordedSentences.fold(
      mutableMapOf(
        "pro_score" to 0.0,
        "fluency_score" to 0.0,
        "flow_score" to 0.0,
        "pron_score" to 0.0,
        "scripted_session_score" to 0.0
      )
    ) { acc, model ->
      acc["scripted_session_score"] =
          acc["scripted_session_score"]!! + model.record.score
      // pro_score accumulates the fluency value, not a separate field.
      acc["pro_score"] = acc["pro_score"]!! + model.record.fluency
      // A weighted mix of 0.4 each for confidence and accuracy and 0.2 for integrity; for example,
      // 80, 70 and 90 give 32 + 28 + 18 = 78.
      acc["fluency_score"] = acc["fluency_score"]!! +
          (model.record.confidence + model.record.accuracy) * 0.4 +
          model.record.integrity * 0.2

      acc["pron_score"] = acc["pron_score"]!! + model.record.pronunciation

      // At tempo 50 or below, a tempo is backed out of the overall score: the 0.8, 0.1 and 0.05
      // shares of pronunciation, fluency and accuracy are removed, the rest is divided by 0.05,
      // and the result is floored at the overall score. For example, score 90 with pronunciation,
      // fluency and accuracy all at 80 gives (90 - 64 - 8 - 4) / 0.05 = 280, which is kept over
      // 90.
      val tempoScore = if (model.record.tempo <= 50) {
        val newPronunciation = (model.record.score -
            model.record.pronunciation * 0.8F -
            model.record.fluency * 0.1F -
            model.record.accuracy * 0.05F) / 0.05F
        max(newPronunciation, model.record.score.toDouble())
      } else {
        model.record.tempo.toDouble()
      }

      acc["flow_score"] = acc["flow_score"]!! + tempoScore

      VideoCourseLogger.info(
        "VideoCourseReportUtils",
        "score is pronunciation:%f, tempo:%f, accuracy:%f, fluency:%f",
        model.record.pronunciation,
        model.record.tempo,
        model.record.accuracy,
        model.record.fluency
      )
      acc
    }

    // Dividing by at least 1 makes an empty list yield all zeros instead of NaN; toInt then
    // truncates each average toward zero.
    val size = max(1, recordedSentences.size)

    // The first two positional arguments receive the pro_score and fluency_score averages.
    return ScoreReportModel(
      sum["pro_score"]!!.div(size).toInt(),
      sum["fluency_score"]!!.div(size).toInt(),
      pronunciation = sum["pron_score"]!!.div(size).toInt(),
      tempo = sum["flow_score"]!!.div(size).toInt(),
      score = sum["scripted_session_score"]!!.div(size).toInt()
    )
  }

  fun buildSentenceReports(
    sentences: List<VideoSentenceModel>
  ): List<SentenceReportModel> {
    return selectWeakSentences(sentences)
        .map {
          SentenceReportModel(
            it.record.score,
            it.text,
            buildWordModels(it)
          )
        }

  }

  fun buildWeakWordReports(
    userSentences: List<VideoSentenceModel>
  ): List<WordReportModel> {
    val allWords = HashSet<String>()
    // Insertion order keeps words in first-seen order, and the stable sort keeps that order for
    // ties it leaves equal.
    val usedWords = LinkedHashMap<String, WordReportModel>()

    userSentences
        .filter { it.record.id.isNotEmpty() }
        .forEach {
          val splitWords = it.spokenText.trim().split("\\s+".toRegex())
          // A sentence whose split count differs from its score count is skipped entirely.
          if (splitWords.size == it.record.wordScores.size) {
            splitWords.forEachIndexed { index, word ->
              val score = it.record.wordScores[index]
              val curr = usedWords[word]
              if (curr == null) {
                usedWords[word] = WordReportModel(score, word)
              } else if (!allWords.contains(word) && score < curr.score) {
                usedWords[word] = WordReportModel(score, word)
              }
            }
          }
        }

    val weakWords = usedWords.values.toList()
    val devBuild = AppConfig2.isDevBuild || AppConfig2.isDebugMode
    val score = if (devBuild) {
      AdminConfigHolder.getInt("admin.int.report_weak_score", 90)
    } else {
      90
    }

    return weakWords
        .filter { it.score > 0 && it.score < score }
        .sortedWith { a, b -> compareWords(a, b) }
        .take(3)
  }
}
