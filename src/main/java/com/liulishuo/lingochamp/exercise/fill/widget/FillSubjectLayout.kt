/*
 * Lays out fill-in-the-blank word views, runs their spring animations and gathers the learner's
 * answers. Measuring and layout go to a FillLayoutHelper, and each child is cast to FillWordView,
 * with type 0 words left out of answers and clicks. Type 1 words are what the empty-word queries
 * find and what fades to 0.3 alpha, and only type 2 clicks reach the listener. A usual sequence is
 * hideAllWords, then playEnterAnim, then checkAnswers and playWordAnimations, and then
 * resetAllOptions or setAllOptionsToRight. setListener must run before any type 2 word is clicked,
 * because the lateinit listener is read on click.
 */
package com.liulishuo.lingochamp.exercise.fill.widget

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.fill.FillLayoutHelper
import animation.AlphaAnimator
import animation.ScaleAnimator
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerDetail
import com.liulishuo.ui.utils.DictTextClickAppender
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import effects.effectHost
import com.facebook.rebound.SpringSystem
import lookup.ExerciseLookup as IExerciseLookup
import navigation.AppNavigator
import java.util.Random

class FillSubjectLayout : FrameLayout {

    /**
     * The helper is built in the field initializer, which runs before either constructor body, so
     * it is ready when they load attributes.
     */
    private val layoutDelegate = FillLayoutHelper(this)

    var activityConfig: ActivityConfig? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutDelegate.loadAttributes(attrs)
        layoutDelegate.addPreviewWords()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutDelegate.loadAttributes(attrs)
        layoutDelegate.addPreviewWords()
    }

    private fun animateOptionFade(optionView: View, action: () -> Unit) {
        val currentAlpha = 0.4f
        optionView.alpha = currentAlpha
        AlphaAnimator.create(SpringSystem.create())
                .setViews(optionView)
                .setCurrentValue(currentAlpha)
                .setSpringConfig(500, 45, 0.0)
                .setRestAction(Runnable { action() })
                .animateTo((optionView as? FillWordView)?.let {
                    // Type 1 words settle at 0.3 alpha and all others at full alpha, so a reset
                    // starting from 0.4 dims blanks slightly and brightens the rest.
                    if (it.type == 1) 0.3 else 1.0
                } ?: 1.0)
    }

    /**
     * The details come in child order and skip type 0 words, and the flag is true only when every
     * detail is correct. For example, words that are correct, wrong and correct give three details
     * and false. With no non-type-0 child, action is never called.
     */
    private fun collectAnswerDetails(action: (ArrayList<AnswerDetail>, Boolean) -> Unit) {
        val stuAnswer = arrayListOf<AnswerDetail>()
        var correct = true
        var prev: FillWordView? = null
        children.forEach {
            val current = it as FillWordView
            if (current.type != 0) {
                prev?.run {
                    stuAnswer.add(AnswerDetail().apply {
                        text = this@run.text.toString()
                        // Inside apply this sets the AnswerDetail's own correct field, not the
                        // local flag, which changes only on the next lines.
                        correct = this@run.isCorrect
                    })

                    if (!stuAnswer.last().correct) {
                        correct = false
                    }
                }
                prev = current
            }
        }

        // The loop adds each word only once a later one is found, so the last non-type-0 word is
        // added here and its result is folded into the flag.
        prev?.run {
            stuAnswer.add(AnswerDetail().apply {
                text = this@run.text.toString()
                correct = this@run.isCorrect
            })
            action(stuAnswer, stuAnswer.last().correct && correct)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // Every other method casts children to FillWordView, so a child of another type would
        // throw there.
        layoutDelegate.checkChild(child)

        super.addView(child, index, params)
    }

    fun getFirstEmptyWord(): FillWordView? {
        return children.filter {
            it as FillWordView
            it.type == 1
        }.firstOrNull() as FillWordView?
    }

    /**
     * The index counts every child, type 0 included, so it gives the child position, not the
     * position among answerable words.
     */
    fun getFirstEmptyWordIndex(): Int {
        return children.toList()
                .mapIndexed { index, view -> index to view as FillWordView }
                .firstOrNull { it.second.type == 1 }
                ?.first ?: -1
    }

    fun getSecondEmptyWord(): FillWordView? {
        return children.map { it as FillWordView }.filter {
            it.type == 1
        }.elementAtOrNull(1)
    }

    fun bindWordClickListeners(words: List<FillWordView>) {

        layoutDelegate.addWords(words)

        // Here the index counts only non-type-0 words. For children of types 0, 1 and 2, the type
        // 2 word reports index 1, while setListener would report 2.
        words.filterNot { it.type == 0 }.forEachIndexed { index, word ->

            word.setOnClickListener {
                onWordClicked(word, this@FillSubjectLayout, index, it)
            }
        }
    }

    @SensorsDataInstrumented
    private fun onWordClicked(word: FillWordView, fillLayoutView: FillSubjectLayout, index: Int, view: View) {
        if (word.type == 2) {
            // This reads the lateinit listener, so it throws if setListener has not been called.
            fillLayoutView.listener.onWordClick(word, index)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun allWordsFilled(): Boolean {
        // An empty layout counts as filled.
        return children.toList().find {
            it as FillWordView
            it.type == 1
        } == null
    }

    fun playEnterAnim(springSystem: SpringSystem, nextAction: () -> Unit) {
        val random = Random()
        this.alpha = 1f
        children.forEachIndexed { index, view ->
            val delay = random.nextInt(80)

            ScaleAnimator.create(springSystem)
                    .setViews(view)
                    .setSpringConfig(400, 23, 0.0)
                    .setDelay(delay)
                    .setCurrentValue(0f)
                    .start()

            // Only the first child's animation reports completion.
            AlphaAnimator.create(springSystem)
                    .setViews(view)
                    .setSpringConfig(400, 23, 0.0)
                    .setRestAction(if(index == 0){ Runnable { nextAction() } }else{null})
                    .setDelay(delay)
                    .setCurrentValue(0f)
                    .animateTo((view as? FillWordView)?.let {
                        if (it.type == 1) 0.3 else 1.0
                    } ?: 1.0)
        }
    }

    /**
     * Every non-type-0 word is marked as right or wrong and animated, and only the last one gets
     * nextAction. When there are none, nextAction is never called.
     */
    fun playWordAnimations(playAnim: (FillWordView, () -> Unit) -> Unit, nextAction: () -> Unit) {
        var prev: FillWordView? = null
        children.forEach {
            val current = it as FillWordView
            if (current.type != 0) {
                prev?.run {
                    if (isCorrect) {
                        showAnswer()
                        SpringViews.burstParticles(this, this@FillSubjectLayout.effectHost())
                    } else {
                        highlightError()
                    }
                    playAnim(this) {

                    }
                }
                prev = current
            }
        }

        prev?.run {
            if (isCorrect) {
                showAnswer()
                SpringViews.burstParticles(this, this@FillSubjectLayout.effectHost())
            } else {
                highlightError()
            }
            playAnim(this, nextAction)
        }
    }

    fun checkAnswers(resultHandler: (ArrayList<AnswerDetail>, Boolean) -> Unit) {
        collectAnswerDetails(resultHandler)
    }

    fun resetAllOptions(nextAction: () -> Unit) {
        val wordViews = children.toList().map { it as FillWordView }.filter {
            it.type != 0
        }

        var isFirstOne = true
        // All rest actions share isFirstOne, so nextAction runs once, when the first fade settles,
        // not after all of them. With no non-type-0 words it never runs.
        wordViews.forEach {
            it.showBlank()
            animateOptionFade(it) {
                if (isFirstOne) {
                    isFirstOne = false
                    nextAction()
                }
            }
        }
    }

    /**
     * The arguments are ignored, since the helper positions the children.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        layoutDelegate.layoutChildren()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        layoutDelegate.measureChildren(widthMeasureSpec, heightMeasureSpec)

        // For example, a helper height of 120 with a minimum of 200 measures as 200. The width is
        // taken from the helper with no such floor.
        val suggestedHeight = with(layoutDelegate.measuredHeight) {
            if (this < suggestedMinimumHeight) {
                suggestedMinimumHeight
            } else {
                this
            }
        }

        setMeasuredDimension(layoutDelegate.measuredWidth, suggestedHeight)
    }

    fun hideAllWords() {
        children.forEach {
            // Zero alpha matches the starting value that playEnterAnim animates from.
            it.alpha = 0f
        }
    }

    fun setAllOptionsToRight(nextAction: () -> Unit) {
        var needNow = false
        children.toList().map { it as FillWordView }.filter {
            it.type != 0
        }.forEach {
            it.showAnswer()
            if (!needNow) {
                // nextAction runs synchronously after the first word's showAnswer, before the
                // other words are revealed and before the lookup spans are set.
                nextAction()
                needNow = true
            }
        }
        children.toList().map { it as FillWordView }.filter {
            it.type == 0
        }.forEach {
            setLookup(it)
        }

        postInvalidate()
    }

    /**
     * The tap callback returns true only when needLookupWhenTr and needLookup are both true. In
     * that case it disables exit, requests closing and opens word detail. The view's context must
     * implement the ExerciseLookup interface, or the casts throw.
     */
    private fun setLookup(wordView: TextView) {
        wordView.isEnabled = true
        val text = wordView.text.toString()
        wordView.text = DictTextClickAppender.appendClickSpans(text) { wordStr ->
            var res = false
            if (activityConfig?.needLookupWhenTr == true) {
                if (activityConfig?.needLookup == true) {
                    val exerciseLookup = wordView.context as IExerciseLookup
                    exerciseLookup.setExitEnabled(false)
                    exerciseLookup.onCloseRequested()
                    AppNavigator.getWordPlugin().openWordDetail(wordView.context,
                            wordStr,
                            "PREMIUM_COURSE",
                            (wordView.context as IExerciseLookup).getLessonId(),
                            "LEARN_PROGRESS")
                    res = true
                }
            }
            res
        }
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the tap highlight.
        wordView.highlightColor = Color.TRANSPARENT
        wordView.movementMethod = LinkMovementMethod.getInstance()
    }

    interface OnWordClickListener {
        fun onWordClick(wordView: FillWordView, index: Int)
    }

    private lateinit var listener: OnWordClickListener

    /**
     * setOnClickListener replaces the listeners that bindWordClickListeners set, and the index
     * here is the child position including type 0 words.
     */
    fun setListener(listener: OnWordClickListener) {
        this.listener = listener
        children.map {
            it as FillWordView
        }.forEachIndexed { index, v ->
            if (v.type != 0) {
                v.setOnClickListener {
                    onWordViewClick(v, listener, index, it)
                }
            }
        }
    }

    @SensorsDataInstrumented
    private fun onWordViewClick(v: FillWordView, listener: OnWordClickListener, position: Int, view: View?) {
        // Types 1 and 0 still record the click for tracking but don't notify the listener.
        if (v.type == 2) {
            listener.onWordClick(v, position)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
