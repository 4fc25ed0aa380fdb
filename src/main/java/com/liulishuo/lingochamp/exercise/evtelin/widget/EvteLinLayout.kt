/*
 * Hosts the draggable fragment row and a feedback text card for the sentence-ordering exercise.
 * fillSentences lays out the fragment views, tagging each with its index. The Observable-returning
 * methods wrap the shuffle and the spring animations so callers can chain them, and the animated
 * ones complete when their animation callback fires. submitAnswer reads the tags back in on-screen
 * order and reports the result to the listener set by setAnswerListener.
 */
package com.liulishuo.lingochamp.exercise.evtelin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SentenceFlowLayout
import com.liulishuo.lingochamp.exercise.base.util.ObservableActions
import res.LayoutIds
import res.ViewIds
import rx.Observable
import animation.AlphaAnimator
import animation.SpringViews
import java.util.Collections

class EvteLinLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {
    /**
     * This stays null until setAnswerListener is called, and a submission made before then is
     * dropped.
     */
    private var answerListener: ((AnswerState.EvteLinAnswer) -> Unit)? = null
    private val sentenceLayout: SentenceFlowLayout
    private val sentenceCard: TextView
    val tipTv: TextView

    /**
     * Being a getter, each read builds a new action Observable instead of sharing one.
     */
    val disableOperate
        get() =
            ObservableActions.createActionObservable {
                sentenceLayout.setDragEnable(false)
            }
    val enableAnswering
        get() =
            ObservableActions.createActionObservable {
                sentenceLayout.setDragEnable(true)
            }

    init {
        // Inflating with this as parent attaches the layout to this FrameLayout, which is why the
        // lookups below find the inner views.
        val root = LayoutInflater.from(context).inflate(
            LayoutIds.sentence_fragments_layout, this)
        sentenceLayout = root.findViewById(ViewIds.sentence_layout)
        sentenceCard = root.findViewById(ViewIds.sentence_card)
        tipTv = root.findViewById(ViewIds.tv_tip)
    }

    /**
     * Old views are removed first, so refilling does not duplicate fragments. Each index is both
     * the position in sentences and the tag. For example, sentences [A, B, C] with indexes [2, 0,
     * 1] gives views C(2), A(0), B(1). An index outside sentences throws.
     */
    fun fillSentences(sentences: List<String>, indexes: List<Int>) {
        sentenceLayout.removeAllViews()
        indexes.forEach {
            sentenceLayout.addSentenceView(sentences[it], it)
        }
    }

    /**
     * The text and tag pairs are shuffled together and written back into the same views, so the
     * children stay in place. It completes without emitting a value.
     */
    fun shuffleSentences() = Observable.unsafeCreate<Boolean> {
        val collectors = ArrayList<IndexedSentence>().apply {
            (0 until sentenceLayout.childCount).forEach {
                val tv = sentenceLayout.getChildAt(it) as TextView
                val sentence = tv.text.toString()
                // Every child must carry an Int tag, as set by fillSentences, or this cast throws.
                val index = tv.tag as Int
                add(IndexedSentence(sentence, index))
            }
        }
        Collections.shuffle(collectors)
        (0 until sentenceLayout.childCount).forEach {
            val tv = sentenceLayout.getChildAt(it) as TextView
            tv.text = collectors[it].sentence
            tv.tag = collectors[it].index
        }
        it.onCompleted()
    }

    /**
     * It emits no value and completes only when colorChildren calls back.
     */
    fun exitSentences() = Observable.unsafeCreate<Boolean> {
        it.onStart()
        sentenceLayout.colorChildren(SpringViews.springSystem) {
            it.onCompleted()
        }
    }

    fun hideSentences(hideAnim: Boolean) = Observable.unsafeCreate<Boolean> {
        it.onStart()
        // True is emitted at once, before the spread animation, and completion waits for the
        // animation's callback.
        it.onNext(true)

        sentenceLayout.spreadChildren(SpringViews.springSystem, {
            it.onCompleted()
        }, hideAnim)
    }

    fun showSentences() = Observable.unsafeCreate<Boolean> {
        it.onStart()
        it.onNext(true)
        // True is emitted at once, and completion comes from the scale-in callback.
        sentenceLayout.scaleInChildren(SpringViews.springSystem) {
            it.onCompleted()
        }
    }

    fun showTextFeedback(text: String) = Observable.unsafeCreate<Boolean> {
        it.onNext(true)
        sentenceLayout.centerChildren(SpringViews.springSystem)
        // Alpha is zeroed before the card is made visible, so the new text fades in instead of
        // flashing.
        sentenceCard.alpha = 0F
        sentenceCard.visibility = View.VISIBLE
        sentenceCard.text = text
        // The fade starts after a 300 ms delay, and the Observable completes when the spring comes
        // to rest.
        AlphaAnimator.create(SpringViews.springSystem)
            .setViews(sentenceCard)
            .setSpringConfig(500, 60, 0.0)
            .setDelay(300)
            .setRestAction {
                it.onCompleted()
            }.setCurrentValue(0F)
            .animateTo(1.0)
    }

    fun submitAnswer() {
        // A submission while a fragment is still being dragged is ignored, and no answer is
        // reported.
        if (sentenceLayout.getIsDragging()) {
            return
        }

        // Children tagged -1 are skipped; the answer is correct when the other tags run 0, 1, 2, ...
        val correctSortIndex = ArrayList<String>(sentenceLayout.childCount)
        var isCorrect = true
        var expectedIndex = 0
        // For example, tags [0, -1, 1, 2] count as correct. Tags [1, 0, 2] count as wrong, but all
        // three texts are still collected.
        for (childIndex in 0 until sentenceLayout.childCount) {
            val tv = sentenceLayout.getChildAt(childIndex)
            val sortIndex = tv.tag as? Int
            if (sortIndex != null && sortIndex != -1) {
                // Texts are collected in on-screen order, not sorted by tag.
                correctSortIndex.add((tv as TextView).text.toString())
                if (sortIndex != expectedIndex) {
                    isCorrect = false
                }
                expectedIndex++
            }
        }
        answerListener?.invoke(
            AnswerState.EvteLinAnswer(
                correctSortIndex,
                isCorrect
            )
        )
    }

    fun setAnswerListener(block: (AnswerState.EvteLinAnswer) -> Unit) {
        answerListener = block
    }

    /**
     * This pairs a fragment's text with its tag so shuffleSentences can move them as one unit.
     * Equality and hashing use both fields.
     */
    private class IndexedSentence(val sentence: String, val index: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is IndexedSentence) {
                return false
            }

            if (sentence != other.sentence) {
                return false
            }

            return index == other.index
        }

        override fun hashCode(): Int {
            var result = sentence.hashCode()
            result = 31 * result + index
            return result
        }

        override fun toString(): String {
            return "D(sentence=$sentence, index=$index)"
        }
    }
}
