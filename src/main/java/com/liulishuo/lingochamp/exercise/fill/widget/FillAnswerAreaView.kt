/*
 * Hosts a fill-in-the-blank exercise. setData turns a ClickAndDragInfo into plain and blank
 * subject words, shuffled option words and up to two images, and the two word layouts report taps
 * back through the listener interfaces this view implements. Selecting an option fills the first
 * empty subject slot, and once every slot is filled the submit button is enabled and the bottom
 * bar moves to its peek position; tapping a subject word blanks it again. Each move first scrolls
 * the relevant scroll view so its target is visible, then applies the change from the scroll
 * animation's end callback. Submitting scrolls up, hides the bottom bar and passes the checked
 * answers to the stored result handler.
 */
package com.liulishuo.lingochamp.exercise.fill.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import com.facebook.rebound.SpringSystem
import com.liulishuo.lingochamp.exercise.R
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerDetail
import com.liulishuo.lingochamp.exercise.base.entity.view.PictureGroupLayout
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.ui.widget.NoMeasureRoundImageView
import animation.AlphaAnimator
import animation.ScaleAnimator
import animation.SpringViews
import image.ImageLoader
import app.density.DensityUtils
class FillAnswerAreaView : FrameLayout, FillSubjectLayout.OnWordClickListener,
        FillOptionLayout.OnWordSelectedListener {
    class ClickAndDragInfo(
            val words: List<Word>,
            val imgPaths: List<String>,
            val options: ArrayList<String>
    ) : Parcelable {
        /**
         * Reads fields in the same order writeToParcel writes them: word count, each word,
         * imgPaths, then options. Any change to one side must be mirrored on the other, or every
         * later read is shifted.
         */
        constructor(parcel: Parcel) : this(
                arrayListOf<Word>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(Word.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
        )

        /**
         * Words are written inline after their count rather than as a typed list, so the reading
         * constructor loops exactly size times with Word.CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(words.size)
            words.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(imgPaths)
            parcel.writeStringList(options)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A single subject token. The blank flag crosses the parcel as an int, 1 or 0, and any
         * nonzero value reads back as true.
         */
        class Word(val text: String, val blank: Boolean) : Parcelable {
            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readInt() != 0) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
                parcel.writeInt(if (blank) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Word> {
                override fun createFromParcel(parcel: Parcel): Word {
                    return com.liulishuo.lingochamp.exercise.fill.widget.FillAnswerAreaView.ClickAndDragInfo.Word(
                            parcel
                    )
                }

                override fun newArray(size: Int): Array<Word?> {
                    return arrayOfNulls(size)
                }
            }

        }

        companion object CREATOR : Parcelable.Creator<ClickAndDragInfo> {
            override fun createFromParcel(parcel: Parcel): ClickAndDragInfo {
                return com.liulishuo.lingochamp.exercise.fill.widget.FillAnswerAreaView.ClickAndDragInfo(
                        parcel
                )
            }

            override fun newArray(size: Int): Array<ClickAndDragInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    private lateinit var multiImageGroup: PictureGroupLayout

    private lateinit var firstImage: NoMeasureRoundImageView

    private lateinit var secondImage: NoMeasureRoundImageView

    private lateinit var subjectLayout: FillSubjectLayout

    private lateinit var optionLayout: FillOptionLayout

    private lateinit var submitView: BottomSubmitView

    private lateinit var subjectScrollView: FillSubjectScrollView

    private lateinit var optionScrollView: FillOptionScrollView

    private lateinit var bottomLayout: FillBottomLayout

    /**
     * Set by lockInput and cleared by unlockInput. Only onWordClick and onWordSelected check it;
     * the submit button and submit() do not.
     */
    private var locked = false

    /**
     * Defaults to a no-op, so answers checked before setResultHandler is called are dropped.
     */
    private var resultHandler: (ArrayList<AnswerDetail>, Boolean) -> Unit =
            { _, _ -> }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs, defStyleAttr
    ) {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet) {
        // Inflates into this view, so every findViewById below searches the inflated layout; the
        // lateinit fields are unusable before this runs.
        LayoutInflater.from(context).inflate(R.layout.s_exercise_fill_view, this)
        multiImageGroup = findViewById(R.id.fill_image_group)
        firstImage = findViewById(R.id.first_image_iv)
        secondImage = findViewById(R.id.second_image_iv)
        subjectLayout = findViewById(R.id.subject_layout)
        optionLayout = findViewById(R.id.option_layout)
        submitView = findViewById(R.id.submit_view)
        subjectScrollView = findViewById(R.id.subject_scrollview)
        optionScrollView = findViewById(R.id.option_scrollview)
        bottomLayout = findViewById(R.id.bottom_layout)
        subjectLayout.setListener(this)
        optionLayout.setListener(this)
        // Disabling the button first means a second tap cannot start another scroll-and-check
        // while the first submission is still animating.
        submitView.setOnClickListener {
            submitView.isEnabled = false
            submitAnswer()
        }
        // measuredHeight is 0 until a measure pass has run, so the option area's height is read
        // after a short delay. It is added to the subject padding and covered height so the last
        // subject line can scroll clear of the option area.
        subjectLayout.postDelayed({
            val height = optionScrollView.measuredHeight
            subjectScrollView.bottomCoveredHeight = height
            subjectLayout.setPadding(
                    subjectLayout.paddingLeft, subjectLayout.paddingTop, subjectLayout.paddingRight,
                    subjectLayout.paddingBottom + height
            )
        }, 20L)
        // Posted for the same reason: the submit view must be measured before its height is handed
        // to the bottom layout.
        submitView.post { bottomLayout.setSubmitHeight(submitView.measuredHeight) }
        // Starts images, subject and bottom bar invisible so playEnterAnimation can fade them in.
        resetAlpha()
    }

    private fun checkAnswers(handler: (ArrayList<AnswerDetail>, Boolean) -> Unit) {
        subjectLayout.checkAnswers(handler)

    }

    /**
     * Runs action at once when view is null or already at the top; otherwise scrolls so the view's
     * top lands mid-viewport. E.g. view y 900 in a 600-high scroll view gives scrollY 900 - 300 =
     * 600. The action then runs from ScrollAnimatorListener once the 260 ms animation ends.
     */
    private fun scrollIntoView(scrollView: FillScrollView, view: View?, action: () -> Unit) {
        if (view == null) {
            action()
            return
        }
        if (scrollView.isChildAtTop(view)) {
            action()
            return
        }
        val result = Point()
        DensityUtils.getPositionInParent(scrollView, view.parent, view, result)
        val animator = ObjectAnimator.ofInt(
                scrollView, "scrollY", result.y - scrollView.getViewHeight() / 2
        )
        animator.addListener(ScrollAnimatorListener(scrollView, action))
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.setDuration(260).start()
    }

    /**
     * Scrolls up to the first image, hides the bottom bar, and only after both animations does the
     * subject layout check answers and call resultHandler.
     */
    private fun submitAnswer() {
        reLayoutAnswerArea { checkAnswers(resultHandler) }
    }

    /**
     * Sets alpha to 0.4 and starts a spring from that value on a fresh SpringSystem; nextAction
     * runs when the spring comes to rest.
     */
    private fun animShow(view: View, nextAction: () -> Unit = {}) {
        view.alpha = 0.4f
        AlphaAnimator.create(SpringSystem.create()).setViews(
                view
        ).setCurrentValue(0.4f).setSpringConfig(500, 45, 0.0)
                .setRestAction { nextAction() }
                .start()
    }

    private fun resetAlpha() {
        firstImage.alpha = 0f
        secondImage.alpha = 0f
        subjectLayout.alpha = 0f
        bottomLayout.alpha = 0f
    }

    /**
     * Disables submit and removes the submit height from both the subject padding and the covered
     * height; restoreBottomLayout adds the same amount back. With base padding 40, option area 300
     * and submit 120, padding goes 340, then 220 after this, then 340 again after a restore.
     */
    private fun hideBottom(nextAction: () -> Unit) {
        submitView.isEnabled = false
        val system = SpringViews.getSpringSystem()
        bottomLayout.hideWithAnimation(system) {
            nextAction()
        }
        subjectLayout.setPadding(
                subjectLayout.paddingLeft, subjectLayout.paddingTop, subjectLayout.paddingRight,
                subjectLayout.paddingBottom - submitView.measuredHeight
        )
        subjectScrollView.reduceBottomCoveredHeight(submitView.measuredHeight)
    }

    /**
     * Disables submit and shrinks padding and covered height by the submit height exactly as
     * hideBottom does; nextAction runs when the bottom layout's animation ends.
     */
    private fun hideSubmit(nextAction: () -> Unit = {}) {
        submitView.isEnabled = false
        val system = SpringViews.getSpringSystem()
        bottomLayout.showWithAnimation(system) {
            nextAction()
        }
        subjectLayout.setPadding(
                subjectLayout.paddingLeft, subjectLayout.paddingTop, subjectLayout.paddingRight,
                subjectLayout.paddingBottom - submitView.measuredHeight
        )
        subjectScrollView.reduceBottomCoveredHeight(submitView.measuredHeight)
    }

    /**
     * Only visible images are animated, scaling from 0 to 1 and starting alpha at 0. nextAction is
     * tied to the subject layout's enter animation alone, not to the image or bottom-bar springs.
     */
    fun playEnterAnimation(nextAction: () -> Unit) {
        if (firstImage.visibility == View.VISIBLE) {
            ScaleAnimator.create(SpringViews.getSpringSystem()).setViews(
                    firstImage
            ).setSpringConfig(400, 23, 0.0).setCurrentValue(0f).animateTo(1.0)
            AlphaAnimator.create(SpringViews.getSpringSystem()).setViews(
                    firstImage
            ).setSpringConfig(400, 23, 0.0).setCurrentValue(0F).start()
        }
        if (secondImage.visibility == View.VISIBLE) {
            ScaleAnimator.create(SpringViews.getSpringSystem()).setViews(
                    secondImage
            ).setSpringConfig(400, 23, 0.0).setCurrentValue(0f).animateTo(1.0)
            AlphaAnimator.create(SpringViews.getSpringSystem()).setViews(
                    secondImage
            ).setSpringConfig(400, 23, 0.0).setCurrentValue(0F).start()
        }
        subjectLayout.playEnterAnim(SpringViews.getSpringSystem(), nextAction)
        bottomLayout.animateInFromBottom(SpringViews.getSpringSystem())
    }

    fun playFeedbackAnim(nextAction: () -> Unit) {
        // first child that is not a plain subject word (type 0)
        val target = subjectLayout.children.first { (it as? FillWordView)?.type != 0 }
        // Scrolls to that child, then plays each word's animation through animShow, chaining next
        // into the spring's rest action, and runs nextAction when the subject layout finishes.
        scrollIntoView(subjectScrollView, target) {
            subjectLayout.playWordAnimations({ view, next ->
                animShow(view, next)
            }, nextAction)
        }
    }

    fun reLayoutAnswerArea(nextAction: () -> Unit) {
        // firstImage is passed even when it is GONE; scrollIntoView handles only null specially.
        scrollIntoView(subjectScrollView, firstImage) { hideBottom(nextAction) }
    }

    fun resetAndRefresh(nextAction: () -> Unit) {
        // Resets subject answers, refreshes options and slides the bottom bar back in; only the
        // subject layout reset is given nextAction.
        subjectLayout.resetAllOptions(nextAction)
        optionLayout.refreshWords()
        bottomLayout.animateInFromBottom(SpringViews.getSpringSystem())
    }

    fun clearForNextSubject(nextAction: () -> Unit) {
        // Posted to the option scroll view's queue, so the reset and nextAction run on a later
        // main-thread pass rather than inside this call.
        optionScrollView.post {
            if (firstImage.visibility == View.VISIBLE) {
                firstImage.alpha = 0f
            }
            if (secondImage.visibility == View.VISIBLE) {
                secondImage.alpha = 0f
            }
            bottomLayout.moveBelowScreen()
            subjectLayout.hideAllWords()
            nextAction()
        }
    }

    /**
     * Looks up the option word with the same text as the tapped subject word. When none is found,
     * optionWord is null, no scroll happens, and the subject word is still blanked.
     */
    override fun onWordClick(subjectWord: FillWordView, index: Int) {
        if (locked) {
            return
        }
        val optionWordText = subjectWord.text
        val optionWord = optionLayout.findWordByText(optionWordText)
        scrollIntoView(optionScrollView, optionWord) {
            optionWord?.showFilled()
            optionWord?.let { animShow(optionWord) }
            subjectWord.showBlank()
            // Only when the bottom bar is at its shown position, so padding is not shrunk by the
            // submit height a second time.
            if (bottomLayout.isAtShownPosition()) {
                hideSubmit()
            }
        }
    }

    override fun onWordSelected(optionWord: FillWordView) {
        if (locked) {
            return
        }
        // No empty subject slot means nothing can be filled, so the tap is ignored.
        val emptyFirst = subjectLayout.getFirstEmptyWord() ?: return
        val index = subjectLayout.getFirstEmptyWordIndex()
        val emptySecond = subjectLayout.getSecondEmptyWord()
        optionWord.highlightError()
        subjectLayout.allWordsFilled()
        // Scrolls toward the second empty slot when one exists, else the first, but always fills
        // the first. E.g. with slots 2 and 5 empty, the view centres slot 5 while slot 2 receives
        // the text.
        scrollIntoView(subjectScrollView, emptySecond ?: emptyFirst) {
            emptyFirst.showFilled(optionWord.text.toString())
            animShow(emptyFirst)
            // Checked after filling, so the last empty slot being filled brings the submit bar
            // back.
            if (subjectLayout.allWordsFilled()) {
                restoreBottomLayout()
            }
        }
    }

    fun setActivityConfig(activityConfig: ActivityConfig) {
        subjectLayout.activityConfig = activityConfig
    }

    /**
     * Enables submit and adds the submit height back to the padding and covered height, mirroring
     * hideBottom.
     */
    private fun restoreBottomLayout() {
        submitView.isEnabled = true
        val system = SpringViews.getSpringSystem()
        bottomLayout.animateToPeek(system)
        subjectLayout.setPadding(
                subjectLayout.paddingLeft, subjectLayout.paddingTop, subjectLayout.paddingRight,
                subjectLayout.paddingBottom + submitView.measuredHeight
        )
        subjectScrollView.increaseBottomCoveredHeight(submitView.measuredHeight)
    }

    fun setAllOptionsInSubjectToRight(nextAction: () -> Unit) {
        subjectLayout.setAllOptionsToRight(nextAction)
    }

    fun setData(clickAndDragInfo: ClickAndDragInfo) {
        // Only the first two paths are used; a third or later path is ignored. An empty list hides
        // the whole image group.
        if (clickAndDragInfo.imgPaths.isNotEmpty()) {
            ImageLoader.load(firstImage, clickAndDragInfo.imgPaths[0])
            multiImageGroup.visibility = View.VISIBLE
            firstImage.visibility = View.VISIBLE
        } else {
            multiImageGroup.visibility = View.GONE
            firstImage.visibility = View.GONE
        }
        if (clickAndDragInfo.imgPaths.size > 1) {
            ImageLoader.load(secondImage, clickAndDragInfo.imgPaths[1])
            secondImage.visibility = View.VISIBLE
        } else {
            secondImage.visibility = View.GONE
        }
        // Keeps word order. Blank words become type 1 and the rest type 0, which is the type
        // playFeedbackAnim skips.
        subjectLayout.bindWordClickListeners(arrayListOf<FillWordView>().apply {
            clickAndDragInfo.words.forEach {
                if (it.blank) {
                    FillWordView.create(context, 1, it.text)
                            .run {
                                add(this)
                            }
                } else {
                    FillWordView.create(context, 0, it.text)
                            .run {
                                add(this)
                            }
                }
            }
        })
        // Options are shuffled on every call, so the order differs each time the same data is
        // bound; each is created as type 2.
        optionLayout.setWords(ArrayList(clickAndDragInfo.options.shuffled().map {
            FillWordView.create(context, 2, it)
        }))
    }

    fun setResultHandler(resultHandler: (ArrayList<AnswerDetail>, Boolean) -> Unit) {
        this.resultHandler = resultHandler
    }

    fun lockInput() {
        locked = true
    }

    fun unlockInput() {
        locked = false
    }

    /**
     * Same path as the submit button, but the button is not disabled here and lockInput does not
     * block it.
     */
    fun submit() {
        submitAnswer()
    }


}
