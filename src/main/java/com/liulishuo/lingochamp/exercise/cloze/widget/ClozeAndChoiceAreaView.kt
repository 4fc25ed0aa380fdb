/*
 * Runs a fill-in-the-blank exercise: a ClozeView passage sits above a bottom panel with up to four
 * option buttons, and a submit button slides up once every blank is filled. Tapping an option
 * fills the current blank through the ClozeView and moves to the next blank. The ClozeView's
 * StateChangeListener calls back into advanceState, which redraws the options for the new blank.
 * Two flags, submitPending and choiceMode, are shared by the listener and advanceState and decide
 * whether that redraw happens in place, with a slide, or after hiding the submit button. Callers
 * load words with setData, register setOnAnswerBlock, then use reset or playEnterDelayed to play
 * the entry animation.
 */
package com.liulishuo.lingochamp.exercise.cloze.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import animation.AlphaAnimator
import animation.ScaleAnimator
import animation.SpringViews
import animation.TranslationAnimator
import answer.model.AnswerState
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.EvenDistributedLayout
import com.liulishuo.lingochamp.exercise.cloze.CompletionCallback
import com.liulishuo.ui.utils.DrawUtils
import kotlin.Function1 as Callback2
import res.DialogStyleRes
import res.DrawableIds
import res.LayoutIds
import res.ResourceKeys
import res.ViewIds

class ClozeAndChoiceAreaView : FrameLayout {

    /**
     * Kotlin runs the property initializers before this body, so optionViews already exists when
     * initViews appends to it, and every lateinit view is bound before any public method can run.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews()
    }

    /**
     * Always holds the same four buttons found in initViews; renderOptions shows only as many of
     * them as the current blank has options.
     */
    private val optionViews: MutableList<TextView> = mutableListOf()

    private lateinit var clozeView: ClozeView

    private lateinit var optionsViewContainer: EvenDistributedLayout

    private lateinit var bottomLayout: View

    private lateinit var submitButton: BottomSubmitView

    /**
     * Set when the last blank is filled and cleared only by reset; advanceState checks it together
     * with submit visibility to choose its hide-submit path.
     */
    private var submitPending = false

    /**
     * Called with the ClozeView's answers when submit is tapped, and with an extra true argument
     * from slideBottomOutAndAnswer.
     */
    private var answerListener: Callback2<AnswerState.StringListAnswer, Unit>? = null

    /**
     * Starts true after construction or reset; the first blank selection renders options in place,
     * and every later one slides the option panel out and back in.
     */
    private var choiceMode: Boolean = true

    private fun initViews() {
        // Inflating with this as root attaches the layout to the frame, and run's receiver is the
        // returned root, so each findViewById searches the inflated tree.
        LayoutInflater.from(context).inflate(LayoutIds.cloze_and_choice_area_view, this).run {
            clozeView = findViewById(ViewIds.cloze_view)

            optionsViewContainer = findViewById(ViewIds.cloze_options_container_0)

            bottomLayout = findViewById(ViewIds.bottom_layout)

            optionViews += listOf(
                findViewById<TextView>(ViewIds.cloze_option_00),
                findViewById<TextView>(ViewIds.cloze_option_01),
                findViewById<TextView>(ViewIds.cloze_option_02),
                findViewById<TextView>(ViewIds.cloze_option_03)
            )

            clozeView.setStateChangeListener(object : ClozeView.StateChangeListener {
                override fun onBlankSelected(index: Int) {
                    // advanceState runs before the flag is cleared, so it still sees the
                    // choice-mode value for this selection.
                    advanceState()
                    choiceMode = false
                }

                override fun onAllBlanksFilled() {
                    // Set before the panel animation, so a blank selected once the submit button
                    // is visible takes advanceState's hide-submit path.
                    submitPending = true
                    slideBottomOut {
                        showSubmitButton(true) {
                        }
                    }
                }
            })

            submitButton = findViewById(ViewIds.cloze_submit)
            // Input is disabled first so a second tap cannot send the answers twice; the answers
            // are read from the ClozeView at tap time.
            submitButton.setOnClickListener {
                disableInput()

                answerListener?.let { cb ->
                    val answers = clozeView.getAnswers()
                    cb(AnswerState.StringListAnswer(answers))
                }

                showSubmitButton(false) {
                }
            }

            resetBottomLayout()
        }
    }

    private fun isSubmitPending(): Boolean = submitPending

    private fun isSubmitVisible(): Boolean = submitButton.visibility == View.VISIBLE

    /**
     * The scale animation starts from 0.8 and the selected style is applied straight away; the
     * fade from 0 to 1 calls afterComplete when it settles, so the blank is filled only then.
     */
    private fun animateOptionSelected(view: TextView, afterComplete: Runnable) {
        ScaleAnimator.create(SpringViews.springSystem()).setViews(view)
            .setSpringConfig(500, 60, 0.0)
            .setCurrentValue(0.8f)
            .animateTo(1.0)
            .run {
            view.setBackgroundResource(DrawableIds.bg_cloze_option_selected)
            TextViewCompat.setTextAppearance(view, DialogStyleRes.cloze_option_text_selected)
            view.setTextColor(DrawUtils.getColor(ResourceKeys.text_selected))

            AlphaAnimator
                .create(SpringViews.springSystem())
                .setViews(view)
                .setSpringConfig(400, 30, 0.0)
                .setRestAction(afterComplete)
                .setCurrentValue(0f)
                .animateTo(1.0)
        }
    }

    private fun slideOptionsIn(afterComplete: Runnable) {
        // Height is read at call time; before layout it is 0, so the slide has no distance.
        val height = optionsViewContainer.height
        TranslationAnimator.create(SpringViews.springSystem())
            .setAbsoluteStart(0f, height.toFloat())
            .setEnd(0f, 0f)
            .setViews(optionsViewContainer)
            .setRestAction(afterComplete)
            .setSpringConfig(500, 60, 0.0)
            .start()
    }

    private fun slideOptionsOut(afterComplete: Runnable) {
        val height = optionsViewContainer.height
        TranslationAnimator.create(SpringViews.springSystem())
            .setAbsoluteStart(0f, 0f)
            .setEnd(0f, height.toFloat())
            .setViews(optionsViewContainer)
            .setRestAction(afterComplete)
            .setSpringConfig(500, 60, 0.0)
            .start()
    }

    private fun showSubmitButton(show: Boolean, afterRun: Runnable) {
        // Showing a button that is already visible and settled returns early; if it sits at, say,
        // translationY 30, it is moved down and slid in again.
        if (show && isSubmitVisible() && submitButton.translationY == 0f) {
            return
        }
        if (show) {
            // Starting one full height below its rest position makes the button rise from out of
            // view.
            submitButton.x = 0f
            submitButton.translationY = submitButton.height.toFloat()
            submitButton.visibility = View.VISIBLE
        }
        // Deferred to the next main-thread pass so the animation starts after the visibility
        // change above.
        submitButton.post {
            TranslationAnimator.create(SpringViews.springSystem())
                .setEnd(0f, if (show) 0f else submitButton.height.toFloat())
                .setViews(submitButton)
                .setSpringConfig(500, 60, 0.0)
                .setRestAction {
                    // Re-enabling and hiding are posted, while afterRun runs at once, so afterRun
                    // still sees the button visible.
                    submitButton.post {
                        submitButton.isEnabled = true
                        if (!show) {
                            submitButton.visibility = View.INVISIBLE
                        }
                    }
                    afterRun.run()
                }
                .start()
        }
    }

    private fun resetOptionStyles() {
        optionViews.forEach { textView ->
            textView.setBackgroundResource(DrawableIds.bg_cloze_option)
            TextViewCompat.setTextAppearance(textView, DialogStyleRes.cloze_option_text)
        }
    }

    /**
     * Each shown option gets the normal style first; the one whose text equals the blank's current
     * answer is then restyled as selected, so a revisited blank shows its earlier choice.
     */
    private fun renderOptions(options: List<String>, answer: String) {
        optionViews.indices.forEach { index ->
            val optionView = optionViews[index]
            // Only the first options.size views get text and a listener; views beyond that are
            // hidden.
            if (index < options.size) {
                optionView.visibility = View.VISIBLE
                optionView.setBackgroundResource(DrawableIds.bg_cloze_option)
                TextViewCompat.setTextAppearance(optionView, DialogStyleRes.cloze_option_text)
                optionView.setTextColor(DrawUtils.getColor(ResourceKeys.text_normal))
                optionView.text = options[index]
                if (TextUtils.equals(answer, options[index])) {
                    optionView.setBackgroundResource(DrawableIds.bg_cloze_option_selected)
                    TextViewCompat
                        .setTextAppearance(optionView, DialogStyleRes.cloze_option_text_selected)
                    optionView.setTextColor(DrawUtils.getColor(ResourceKeys.text_selected))
                }
                optionView.setOnClickListener {
                    // Tap order: lock all input, clear every option's style, animate this one, and
                    // fill the blank when its fade settles.
                    this@ClozeAndChoiceAreaView
                        .disableInput()

                    this@ClozeAndChoiceAreaView
                        .resetOptionStyles()

                    this@ClozeAndChoiceAreaView
                        .animateOptionSelected(optionView) {
                            this@ClozeAndChoiceAreaView
                                .fillBlankWithOption(options, index)
                        }
                    // Input comes back after a fixed 500 ms, whether or not the option animation
                    // has finished.
                    this@ClozeAndChoiceAreaView
                        .postDelayed({
                            this@ClozeAndChoiceAreaView
                                .enableInput()
                        }, 500)
                }
            } else {
                optionView.setOnClickListener(null)
                optionView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The blank is filled before the selection moves, so the next blank's options are rendered
     * only after this answer is stored.
     */
    private fun fillBlankWithOption(options: List<String>, idx: Int) {
        clozeView.fillCurrentBlank(options[idx])
        clozeView.selectNextBlank()
    }

    private fun onClozeReset(afterRun: Runnable) {
        clozeView.playEnterAnimation()
        slideBottomIn(afterRun)
    }

    private fun slideBottomIn(afterComplete: Runnable) {
        // resetBottomLayout leaves the panel INVISIBLE, so it must be shown before sliding up from
        // one height below.
        if (bottomLayout.visibility == View.INVISIBLE || bottomLayout.visibility == View.GONE) {
            bottomLayout.visibility = View.VISIBLE
        }
        val height = bottomLayout.height
        TranslationAnimator.create(SpringViews.springSystem())
            .setAbsoluteStart(0f, height.toFloat())
            .setEnd(0f, 0f)
            .setViews(bottomLayout)
            .setRestAction(afterComplete)
            .setSpringConfig(500, 60, 0.0)
            .start()
    }

    /**
     * showWrongBlanks and showWrongBlanksWithNext both delegate here with the same three
     * arguments.
     */
    private fun markWrongBlanks(wrongBlankIndex: List<Int>, nextCallback: CompletionCallback<Boolean>, completeCallBack: Runnable) {
        clozeView.playAnswerSequence(wrongBlankIndex, nextCallback, completeCallBack)
    }

    /**
     * Three cases. If the submit button is showing, it slides away, the options are redrawn, and
     * the panel slides back in. In choice mode the options are redrawn with no animation.
     * Otherwise the options slide out, are redrawn, and slide in again.
     */
    private fun advanceState() {
        if (isSubmitPending() && isSubmitVisible()) {
            showSubmitButton(false) {
                val currentOptions = clozeView.getCurrentBlankOptions()
                val currentAnswer = clozeView.getCurrentBlankAnswer()
                renderOptions(currentOptions, currentAnswer)
                slideBottomIn {
                }
            }
            return
        }
        if (choiceMode) {
            val currentOptions = clozeView.getCurrentBlankOptions()
            val currentAnswer = clozeView.getCurrentBlankAnswer()
            renderOptions(currentOptions, currentAnswer)
            return
        }

        slideOptionsOut {
            val currentOptions = clozeView.getCurrentBlankOptions()
            val currentAnswer = clozeView.getCurrentBlankAnswer()
            renderOptions(currentOptions, currentAnswer)
            slideOptionsIn {
            }
        }
    }

    private fun resetBottomLayout() {
        clozeView.hideContent()
        bottomLayout.visibility = View.INVISIBLE
        // Posted so the height is read after layout, leaving the panel one height below its rest
        // position for slideBottomIn.
        bottomLayout.post {
            bottomLayout.translationY = bottomLayout.height.toFloat()
        }
    }

    private fun slideBottomOut(afterComplete: Runnable) {
        val height = bottomLayout.height
        TranslationAnimator.create(SpringViews.springSystem())
            .setAbsoluteStart(0f, 0f)
            .setEnd(0f, height.toFloat())
            .setViews(bottomLayout)
            .setRestAction(afterComplete)
            .setSpringConfig(500, 60, 0.0)
            .start()
    }

    /**
     * The flags are reset before selectNextBlank, so a selection event raised during reset takes
     * advanceState's in-place choice-mode path.
     */
    fun reset(callBack: Runnable) {
        resetBottomLayout()
        submitPending = false
        choiceMode = true
        clozeView.refreshWords()
        submitButton.visibility = View.INVISIBLE
        clozeView.selectNextBlank()
        playEnterDelayed(callBack)
    }

    /**
     * The callback runs when the bottom panel's slide-in settles, about 400 ms later plus the
     * spring time.
     */
    fun playEnterDelayed(callBack: Runnable) {
        clozeView.postDelayed({
            onClozeReset(callBack)
        }, 400)
    }

    fun showWrongBlanks(wrongBlankIndex: List<Int>, nextCallback: CompletionCallback<Boolean>, completeCallBack: Runnable) {
        markWrongBlanks(wrongBlankIndex, nextCallback, completeCallBack)
    }

    fun animateClozeComplete(callBack: Runnable) {
        clozeView.restoreWords(callBack)
    }

    fun showWrongBlanksWithNext(wrongBlankIndex: List<Int>, nextCallback: CompletionCallback<Boolean>, completeCallBack: Runnable) {
        markWrongBlanks(wrongBlankIndex, nextCallback, completeCallBack)
    }

    fun setActivityConfig(activityConfig: ActivityConfig) {
        clozeView.setActivityConfig(activityConfig)
    }

    /**
     * Picks the next blank right after loading the words, the same step reset takes.
     */
    fun setData(data: List<ClozeWordView.ClozeWord>) {
        clozeView.setWords(data)
        clozeView.selectNextBlank()
    }

    fun setOnAnswerBlock(onAnswerBlock: Callback2<AnswerState.StringListAnswer, Unit>) {
        answerListener = onAnswerBlock
    }

    fun disableInput() {
        clozeView.isEnabled = false
        optionViews.forEach { it.isEnabled = false }
        submitButton.isEnabled = false
    }

    fun enableInput() {
        clozeView.isEnabled = true
        optionViews.forEach { it.isEnabled = true }
        submitButton.isEnabled = true
    }

    /**
     * Unlike a submit tap, this hides the panel and the submit button without locking input, and
     * passes true as the second answer argument.
     */
    fun slideBottomOutAndAnswer() {
        slideBottomOut {
            showSubmitButton(false) {
            }
            answerListener?.let { cb ->
                val answers = clozeView.getAnswers()
                cb(AnswerState.StringListAnswer(answers, true))
            }
        }
    }
}
