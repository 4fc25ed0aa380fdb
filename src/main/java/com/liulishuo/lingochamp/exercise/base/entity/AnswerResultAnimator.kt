/*
 * Builds the RxJava Completables that animate an answer result: a picture, a sentence view that
 * slides in under it, a result text and a score badge. The constructor hides the sentence, score
 * and picture views, then either loads picPath into the picture or, when picPath is empty, shrinks
 * the picture to a 10:1 strip. show() pops the picture in before sliding the sentence down.
 * observeReady() waits 800 ms, then fades the score out while the sentence slides away, and hides
 * the result text after the slide. Most animated steps complete their emitter from the SpringViews
 * end callback, so the chain only moves on once each animation ends.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.ui.widget.RoundImageView
import common.ColorIds
import res.DrawableIds
import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.Readiness
import image.ImageLoader
import java.util.concurrent.TimeUnit
import rx.Completable
import rx.CompletableEmitter
import rx.Observable
import app.scheduling.RxSchedulers
import app.density.DensityUtils
import app.util2.dpToPx

/**
 * 答题结果中图片、句子和分数的出现与消失动画。
 */
abstract class AnswerResultAnimator(
    private val picPath: String,
    private val context: Context,
    sentenceViewRoot: View,
    private val resultTextView: TextView,
    private val pictureView: RoundImageView?,
    private val scoreView: TextView?,
    private val soundEffectManager: SoundEffectManager?
) :
    OptionController, Readiness, Loadable {

    private val sentenceView = sentenceViewRoot

    /**
     * Every view starts hidden so the entrance steps decide when each one appears.
     */
    init {
        sentenceView.visibility = View.INVISIBLE
        scoreView?.visibility = View.INVISIBLE
        pictureView?.visibility = View.INVISIBLE
        if (picPath.isNotEmpty()) {
            pictureView?.let { ImageLoader.load(it, picPath) }
        } else if (pictureView != null) {
            // With no image, the ConstraintLayout ratio "H,10:1" sets the height to one tenth of
            // the width, so a 600 px wide picture area becomes 60 px high.
            val layoutParams = pictureView.layoutParams
                as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "H,10:1"
        }
    }

    /**
     * Called by showSentenceCompletable just before the result text is made visible; subclasses
     * decide how the formatted string is rendered.
     */
    abstract fun setFormattedSentence(formattedSentence: String)

    private fun hideScoreView(emitter: CompletableEmitter) {
        scoreView?.visibility = View.INVISIBLE
        emitter.onCompleted()
    }

    private fun hideResultText() {
        resultTextView.visibility = View.INVISIBLE
    }

    fun hideResultTextCompletable(): Completable {
        return Completable.fromAction {
            hideResultText()
        }
    }

    /**
     * Exit step used by observeReady; it restyles the picture and moves the sentence out of view.
     */
    private fun showPictureAnimation(): Completable {
        return Completable.fromEmitter { emitter ->
            runPictureAnimation(emitter)
        }
    }

    private fun runPictureAnimation(emitter: CompletableEmitter) {
        pictureView?.setCornerRadiusDimen(3, ColorIds.HIDDEN)
        pictureView?.setCornerRadiusDimen(2, ColorIds.HIDDEN)
        val sentenceForegroundDrawable =
            ContextCompat.getDrawable(context, DrawableIds.PICTURE_FOREGROUND)
        pictureView?.foregroundDrawable = sentenceForegroundDrawable
        if (picPath.isNotEmpty()) {
            // The slide starts 8 dp above the sentence's current top and ends one full height
            // above it; with top 300, height 120 and 8 dp = 24 px it runs from 276 to 180, and
            // only the end callback completes the emitter.
            SpringViews.slideFromTo(sentenceView, SpringViews.springSystem(), sentenceView.left, (sentenceView.top - DensityUtils.dpToPx(context, 8f)), sentenceView.left, (sentenceView.top - sentenceView.height), null,
                    { hideSentenceView(emitter) })
        } else {
            // Without a picture, the sentence is removed at once, with no animation.
            sentenceView.visibility = View.GONE
            emitter.onCompleted()
        }
    }

    private fun hideSentenceView(emitter: CompletableEmitter) {
        sentenceView.visibility = View.GONE
        emitter.onCompleted()
    }

    private fun hideSentenceImmediately() {
        sentenceView.visibility = View.INVISIBLE
    }

    /**
     * Unlike the animated exit, this leaves the sentence INVISIBLE, so it keeps its layout space.
     */
    fun hideSentenceCompletable(): Completable {
        return Completable.fromAction {
            hideSentenceImmediately()
        }
    }

    private fun runPictureEntrance(emitter: CompletableEmitter) {

        // This is only reached through showPicture, which completes early when pictureView is
        // null or picPath is empty.
        pictureView!!.setCornerRadiusDimen(3, ColorIds.HIDDEN)
        pictureView.setCornerRadiusDimen(2, ColorIds.HIDDEN)
        val pictureForegroundDrawable =
            ContextCompat.getDrawable(context, DrawableIds.PICTURE_FOREGROUND)
        pictureView.foregroundDrawable = pictureForegroundDrawable
        // The fade runs alongside the delayed pop-in, whose start callback makes the view visible
        // and whose end callback completes the emitter, so show() waits for the pop-in before
        // sliding the sentence.
        SpringViews.fadeIn(pictureView, SpringViews.springSystem())

        SpringViews.popInWithDelay(pictureView, SpringViews.springSystem(), 200, { showPictureView() }, {
            completeEmitter(emitter)
        })
    }

    private fun showPictureView() {
        pictureView?.visibility = View.VISIBLE
    }

    private fun completeEmitter(emitter: CompletableEmitter) {

        emitter.onCompleted()
    }

    /**
     * Completes at once when there is nothing to show, which is what lets runPictureEntrance
     * assume a non-null picture view.
     */
    fun showPicture(): Completable {
        return if (pictureView == null || picPath.isEmpty()) {
            Completable.complete()
        } else {
            Completable.fromEmitter { emitter ->
                runPictureEntrance(emitter)
            }
        }
    }

    /**
     * Completes without drawing anything when either the score view or the sound effect manager is
     * missing.
     */
    fun showScore(score: Float, threshold: Int, playSound: Boolean): Completable {
        return Completable.fromEmitter { emitter ->
            runScoreAnimation(score, threshold, playSound, emitter)
        }
    }

    private fun runScoreAnimation(
        score: Float,
        threshold: Int,
        playSound: Boolean,
        emitter: CompletableEmitter
    ) {
        if (scoreView == null || soundEffectManager == null) {
            emitter.onCompleted()
            return
        }

        var drawable: Drawable?
        val isGoodScore: Boolean
        // The comparison uses the raw score while the label is rounded, so 79.6 against a
        // threshold of 80 gets the bad background but shows "80".
        if (score >= threshold) {
            drawable =
                ContextCompat.getDrawable(context, DrawableIds.SCORE_GOOD)
            isGoodScore = true
        } else {
            drawable = ContextCompat.getDrawable(context, DrawableIds.SCORE_BAD)
            isGoodScore = false
        }

        // Each sound is subscribed on its own with errors dropped, so it never delays or fails the
        // score animation.
        if (playSound) {
            if (isGoodScore) {
                soundEffectManager.playAsCompletable(1).onErrorComplete().subscribe()
            } else {
                soundEffectManager.playAsCompletable(2).onErrorComplete().subscribe()
            }
        }
        scoreView.background = drawable

        scoreView.text = Math.round(score).toString()

        // 分数标签的目标纵坐标：有图片时以图片底部为准，否则以句子顶部为准
        val centerY = (pictureView?.bottom ?: sentenceView.top) - scoreView.measuredHeight / 2

        // 没有图片时直接摆放到的横坐标
        val centerX = if (picPath.isEmpty()) {
            // Centred between the picture's left and right edges. Without a picture view it
            // becomes -scoreView.width / 2.
            val width = (pictureView?.right ?: 0) + (pictureView?.left ?: 0) - scoreView.width
            width / 2
        } else {
            scoreView.left
        }

        // With a picture, the badge slides straight down from where it sits to centerY and becomes
        // visible as the slide starts; a picture bottom of 400 and a badge height of 60 give
        // centerY 370.
        if (picPath.isNotEmpty()) {
            SpringViews.slideFromTo(scoreView,
                SpringViews.springSystem(),
                scoreView.left,
                scoreView.top,
                scoreView.left,
                centerY, { showScoreView() }, { completeScoreEmitter(emitter) })
        } else {
            // Without a picture, the badge jumps to its centred spot and the Completable finishes
            // without waiting; picture left 20, right 620 and badge width 100 give x 270.
            scoreView.x = centerX.toFloat()
            scoreView.y = centerY.toFloat()
            emitter.onCompleted()
        }
        // This fade-in starts in both branches and is not tied to the emitter.
        SpringViews.fadeInWithAction(scoreView, SpringViews.springSystem(), null)
    }

    private fun showScoreView() {
        scoreView?.visibility = View.VISIBLE
    }

    private fun completeScoreEmitter(emitter: CompletableEmitter) {
        emitter.onCompleted()
    }

    /**
     * Synchronous step that renders the sentence through the subclass and then shows the result
     * text.
     */
    fun showSentenceCompletable(formatSentence: String): Completable {
        return Completable.fromAction {
            showSentenceText(formatSentence)
        }
    }

    private fun showSentenceText(formatSentence: String) {

        setFormattedSentence(formatSentence)
        resultTextView.visibility = View.VISIBLE
    }

    fun showSentence(): Completable {
        return Completable.fromEmitter { emitter ->
            runSentenceEntrance(emitter)
        }
    }

    /**
     * Entrance step that applies the SHOWN corner styling and the sentence foreground to the
     * picture, then slides the sentence down by its own height into its laid-out position.
     */
    private fun runSentenceEntrance(emitter: CompletableEmitter) {
        pictureView?.setCornerRadiusDimen(3, ColorIds.SHOWN)
        pictureView?.setCornerRadiusDimen(2, ColorIds.SHOWN)
        val sentenceForegroundDrawable =
            ContextCompat.getDrawable(context, DrawableIds.SENTENCE_FOREGROUND)
        pictureView?.foregroundDrawable = sentenceForegroundDrawable
        if (picPath.isNotEmpty()) {
            SpringViews.slideFromTo(sentenceView, SpringViews.springSystem(), sentenceView.left, (sentenceView.top - sentenceView.height), sentenceView.left, sentenceView.top, { showSentenceView() },
                    { completeSentenceEmitter(emitter) })
        } else {
            // With no picture, the sentence gets a 30 dp top padding and a 30 dp top margin and
            // appears at once.
            sentenceView.setPadding(sentenceView.paddingLeft,
                DensityUtils.dpToPx(30), sentenceView.paddingRight, sentenceView.paddingBottom)
            val layoutParams = sentenceView.layoutParams
                as ConstraintLayout.LayoutParams
            layoutParams.topMargin = DensityUtils.dpToPx(30)
            sentenceView.visibility = View.VISIBLE
            emitter.onCompleted()
        }
    }

    private fun showSentenceView() {
        sentenceView.visibility = View.VISIBLE
    }

    private fun completeSentenceEmitter(emitter: CompletableEmitter) {
        emitter.onCompleted()
    }

    private fun runScoreExit(emitter: CompletableEmitter) {
        // Without a score view this completes at once. observeReady always calls it.
        if (scoreView == null) {
            emitter.onCompleted()
            return
        }
        SpringViews.fadeOutWithAction(scoreView!!, SpringViews.springSystem(), {
            hideScoreView(emitter)
        })
    }

    /**
     * Fades the score badge out, and the end callback hides the view and completes.
     */
    fun hideScoreAnimated(): Completable {
        return Completable.fromEmitter { emitter ->
            runScoreExit(emitter)
        }
    }

    /**
     * Dismissing has nothing to undo, so this emits true at once.
     */
    override fun dismiss(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Nothing to load, so the empty Completable becomes an Observable that completes without
     * emitting.
     */
    override fun load(): Observable<Boolean> {
        return Completable.complete().toObservable()
    }

    /**
     * The timer runs on the UI scheduler. The score fade runs in parallel with the sentence
     * slide-out, the result text hides only after the slide ends, and the Observable completes
     * without emitting a value.
     */
    override fun observeReady(): Observable<Boolean> {
        return Observable.timer(800, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler)
            .toCompletable()
            .andThen(hideScoreAnimated().mergeWith(showPictureAnimation().andThen(hideResultTextCompletable())))
            .toObservable()
    }

    /**
     * Picture first, then sentence; like observeReady, the result emits no items and only
     * completes.
     */
    override fun show(): Observable<Boolean> {
        return showPicture().andThen(showSentence()).toObservable()
    }
}
