package com.liulishuo.lingochamp.exercise.dicatation

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerDetail
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.DictationAnswer
import com.liulishuo.lingochamp.exercise.base.data.answerup.NestedAnswerDetail
import com.liulishuo.lingochamp.exercise.base.entity.SentenceFillAnswer
import com.liulishuo.lingochamp.exercise.base.entity.view.TextResultFeedbackView
import com.liulishuo.ui.utils.DrawUtils
import kotlin.math.ceil
import answer.model.AnswerState
import answer.model.Outcome
import common.Logger
import res.ResourceKeys

/**
 * Collects answers per sentence, grades each sentence, and reports one answer model per graded
 * sentence.
 */
internal class DictationResultAgent(
    private val processor: DictationProcessor,
    private val data: DictationData,
    private val activityId: String,
    holder: AgentFactory,
    config: ActivityConfig
) : ActivityConfigAgent(holder, config) {

    // The characters we will consider "punctuation".
    private val punctuationSet : Set<Char> = setOf('.', '?', '!', ':', ',')

    // Answers of the current sentence; cleared once its result is built.
    private val pendingAnswers : ArrayList<AnswerState> = ArrayList()

    /**
     * One entry per graded sentence, in grading order, holding a copy of its answers and whether
     * it passed.
     */
    private val answerLists : ArrayList<AnswerListWithCorrect> = ArrayList()

    /**
     * @return the max times of retries for this configuration.
     */
    override fun getMaxRetries(): Int {
        // One retry per sentence after the first: 3 sentences give 2 retries, and 1 sentence gives
        // 0.
        return data.sentenceList.size - 1
    }

    /**
     * Stores the answer of the current sentence.
     * @param answer the answer we just got.
     * @return true while the current sentence is not the last one, false otherwise
     */
    override fun shouldHandleAnswer(answer: AnswerState): Boolean {
        Logger.info("DictationFragment", "dispatchAnswered $answer")
        pendingAnswers.add(answer)
        // Every answer is stored, including the last one. Only the last sentence returns false.
        return !processor.isLast
    }

    override fun onAttempt(attemptNumber: Int) {
        super.onAttempt(attemptNumber)
        // Attempts count down through the sentences: with 3 sentences, attempt 0 selects index 2
        // and attempt 2 selects index 0.
        val newId = getMaxRetries() - attemptNumber
        processor.setIndex(newId)
    }

    /**
     * Builds the result of the current sentence from its collected answers
     * and keeps them for the output.
     * @param answer the answer produced
     * @return Any of two types:
     * - Outcome.Success: if this result is displayed as a "success" state.
     * - Outcome.Failure: if this result is displayed as a "failure" state.
     */
    override fun createResult(answer: AnswerState): Outcome<List<TextResultFeedbackView.FeedbackItem>> {
        // Only SentenceFillAnswerHolder answers are graded.
        val outcome = buildFeedback(pendingAnswers.filterIsInstance(SentenceFillAnswerHolder::class.java))
        // The list is copied because pendingAnswers is cleared on the next line.
        answerLists.add(AnswerListWithCorrect(ArrayList(pendingAnswers), outcome is Outcome.Success))
        pendingAnswers.clear()
        Logger.info("DictationFragment", "onAnsweredResult $outcome")
        return outcome
    }

    override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
        val list = ArrayList<AnswerModel>()
        // Each AnswerDetail covers only checked stems, since label stems carry no input.
        for (entry in answerLists) {
            val model = AnswerModel()
            val answer = DictationAnswer()
            answer.answers = entry.list.map { holder ->
                NestedAnswerDetail((holder as SentenceFillAnswerHolder).getSentenceFillAnswer()
                    .stems.filterIsInstance(SentenceFillAnswer.Stem.CheckedStem::class.java)
                    .map { stem ->
                        AnswerDetail(
                            stem.input,
                            stem.matchesIgnoringPunctuation()
                        )
                    })
            }
            answer.correct = entry.correct
            model.dictation = answer
            model.activityId = activityId
            list.add(model)
        }
        Logger.debug("DictationFragment", "prepareOutput $list,outputHelperModels:$outputHelperModels")
        return list
    }

    data class AnswerListWithCorrect(val list: ArrayList<AnswerState>, val correct: Boolean)

    /**
     * Builds the result feedback of a whole sentence.
     * If the right answers have not up the half, it counts a wrong.
     * @param answers a result answer list of a sentence.
     * @return a `Success` or `Failure`.
     */
    @VisibleForTesting
    internal fun buildFeedback(answers: List<SentenceFillAnswerHolder>): Outcome<List<TextResultFeedbackView.FeedbackItem>> {
        /**
         * Counts holders whose checked stems all match. Label stems never count against a holder.
         */
        var allRight = 0
        val result: MutableList<TextResultFeedbackView.FeedbackItem> = ArrayList(answers.size)
        for (answerHolder in answers) {
            val sb = StringBuilder()
            var rightAll = true
            for (stem in answerHolder.getSentenceFillAnswer().stems) {
                // Stems are joined with single spaces into one HTML string per holder.
                if (sb.isNotEmpty()) sb.append(" ")
                when (stem) {
                    is SentenceFillAnswer.Stem.CheckedStem -> {
                        if (stem.matchesIgnoringPunctuation()) {
                            sb.append(rightHtml(stem))
                        } else {
                            sb.append(wrongHtml(stem))
                            rightAll = false
                        }
                    }
                    is SentenceFillAnswer.Stem.LabelStem -> {
                        sb.append(stemHtml(stem))
                    }
                }
            }
            if (rightAll) allRight++
            result.add(TextResultFeedbackView.FeedbackItem(sb.toString(), rightAll))
        }
        /**
         * At least half must be fully right, rounded up: 2 of 3 or 2 of 4 pass, while 1 of 3
         * fails. An empty list passes, since 0 >= ceil(0.0).
         */
        return if (allRight >= ceil(answers.size / 2.0)) {
            Outcome.Success(result)
        } else {
            Outcome.Failure(result)
        }
    }

    /**
     * Colors are resolved once, when the agent is built.
     */
    private val wrongColor : Int = DrawUtils.getColor(ResourceKeys.colorWrong)
    private val rightColor : Int = DrawUtils.getColor(ResourceKeys.colorRight)
    private val stemColor : Int = DrawUtils.getColor(ResourceKeys.colorStem)

    @VisibleForTesting
    internal fun stemHtml(stem : SentenceFillAnswer.Stem.LabelStem) : String {
        return """<font color="$stemColor"><![CDATA[${stem.text}]]></font>"""
    }

    private fun wrongHtml(stem : SentenceFillAnswer.Stem.CheckedStem) : String {
        // Empty input is shown as " ? " in the wrong color.
        return if (TextUtils.isEmpty(stem.input)) {
            """<font color="$wrongColor"> ? </font>"""
        } else if (punctuationSet.contains(stem.input.last())) {
            // trailing punctuation is shown in the stem color
            val promptText = stem.input.substring(0, stem.input.length - 1)
            val puctuation = stem.input.last()
            """
                    <font color="$wrongColor"><![CDATA[$promptText]]></font>
                    <font color="$stemColor"><![CDATA[$puctuation]]></font>
                """.trimIndent()
        } else {
            // show input
            """<font color="$wrongColor"><![CDATA[${stem.input}]]></font>"""
        }
    }

    private fun rightHtml(stem : SentenceFillAnswer.Stem.CheckedStem) : String {
        // input.last() cannot fail here: rightHtml is only reached when matchesIgnoringPunctuation
        // is true, and that needs non-empty input.
        return if (punctuationSet.contains(stem.input.last())) {
            // trailing punctuation is shown in the stem color
            val promptText = stem.input.substring(0, stem.input.length - 1)
            val puctuation = stem.input.last()
            """
                <font color="$rightColor"><![CDATA[$promptText]]></font>
                <font color="$stemColor"><![CDATA[$puctuation]]></font>
            """.trimIndent()
        } else {
            // show input
            """<font color="$rightColor"><![CDATA[${stem.input}]]></font>"""
        }
    }
}
