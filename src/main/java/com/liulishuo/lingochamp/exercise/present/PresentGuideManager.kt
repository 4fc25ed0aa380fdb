/*
 * Shows one-time coach-mark dialogs for the presentation screen, one each for the play, forward,
 * back and end steps, and records in preferences that each one has been seen. Each show method
 * returns a Completable that opens a non-cancelable dialog pointing at a view inside operateView
 * and completes only when that dialog is dismissed. playScore chains the play guide before the
 * position-based forward, back or end guide. The PresentAnimator overrides dismiss the stored
 * dialogs, which fires their dismiss listeners and lets the waiting chains continue. A guide's
 * seen flag is read when its Completable is built but written only when it is subscribed.
 */
package com.liulishuo.lingochamp.exercise.present

import android.app.Dialog
import android.content.Context
import android.view.View
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import app.prefs.PresentPrefs
import rx.Completable
import res.DialogStyleRes
import res.DrawableIds
import res.ExerciseStrings
import res.ViewIds

class PresentGuideManager(private val context: Context, private val operateView: View) : PresentAnimator {

    /**
     * Holds the four seen flags; each reads false until its setter stores true, so every guide
     * shows at most once per stored flag.
     */
    private val prefs = PresentPrefs()

    private val forwardAnchor = operateView.findViewById<View>(ViewIds.forwardButton)
    private val backAnchor = operateView.findViewById<View>(ViewIds.backButton)
    private val playStartAnchor = operateView.findViewById<View>(ViewIds.playStartView)
    private val playEndAnchor = operateView.findViewById<View>(ViewIds.playEndView)
    private val endAnchor = operateView.findViewById<View>(ViewIds.forwardButton)

    /**
     * These hold the currently open dialogs so the animator overrides can dismiss them; each is
     * null when nothing is showing.
     */
    private var forwardGuideDialog: Dialog? = null
    private var backGuideDialog: Dialog? = null
    private var playGuideDialog: Dialog? = null
    private var endGuideDialog: Dialog? = null

    private fun isPlayGuideShown() = prefs.getBoolean(KEY_PLAY_GUIDE, false)

    private fun setPlayGuideShown(guideShown: Boolean) {
        prefs.putBoolean(KEY_PLAY_GUIDE, guideShown)
    }

    private fun isForwardGuideShown() = prefs.getBoolean(KEY_FORWARD_GUIDE, false)

    private fun setForwardGuideShown(guideShown: Boolean) {
        prefs.putBoolean(KEY_FORWARD_GUIDE, guideShown)
    }

    private fun isBackGuideShown() = prefs.getBoolean(KEY_BACK_GUIDE, false)

    private fun setBackGuideShown(guideShown: Boolean) {
        prefs.putBoolean(KEY_BACK_GUIDE, guideShown)
    }

    private fun isEndGuideShown() = prefs.getBoolean(KEY_END_GUIDE, false)

    private fun setEndGuideShown(guideShown: Boolean) {
        prefs.putBoolean(KEY_END_GUIDE, guideShown)
    }

    /**
     * The seen check runs here at build time, so a flag set between building and subscribing does
     * not stop the dialog.
     */
    private fun showPlayGuide(): Completable {
        return if (!isPlayGuideShown()) {
            // This flag is captured per returned Completable, so subscribing again after the
            // dialog was dismissed completes at once without reopening it.
            var hasCalledCompleted = false
            Completable.fromEmitter { emitter ->
                if (hasCalledCompleted) {
                    emitter.onCompleted()
                    return@fromEmitter
                }
                // The flag is stored before the dialog appears, so the guide counts as seen even
                // if it is never dismissed.
                setPlayGuideShown(true)
                val playGuideDialog = PresentHighlightDialog(context, DialogStyleRes.guideDialog)
                playGuideDialog.setTextRes(ExerciseStrings.playGuideText)
                playGuideDialog.highlightViews(playStartAnchor, playEndAnchor)
                // Clearing these backgrounds removes a highlight that the end or back guide may
                // have left earlier.
                endAnchor.background = null
                backAnchor.background = null
                playGuideDialog.showGuideFor(operateView)
                playGuideDialog.setCancelable(false)
                // Completion depends only on dismissal; playReset dismissing this dialog is what
                // lets playScore go on to the position-based guide.
                playGuideDialog.setOnDismissListener {
                    hasCalledCompleted = true
                    emitter.onCompleted()
                }
                playGuideDialog.show()
                this@PresentGuideManager.playGuideDialog = playGuideDialog
            }
        } else {
            Completable.complete()
        }
    }

    private fun showForwardGuide(): Completable {
        return if (!isForwardGuideShown()) {
            var hasCalledCompleted = false
            Completable.fromEmitter { emitter ->
                if (hasCalledCompleted) {
                    emitter.onCompleted()
                    return@fromEmitter
                }
                setForwardGuideShown(true)
                val forwardGuideDialog = PresentMessageDialog(context, DialogStyleRes.guideDialog)
                forwardGuideDialog.setCancelable(false)
                forwardGuideDialog.showGuideFor(forwardAnchor)
                forwardGuideDialog.setOnDismissListener {
                    hasCalledCompleted = true
                    emitter.onCompleted()
                }
                forwardGuideDialog.show()
                this@PresentGuideManager.forwardGuideDialog = forwardGuideDialog
            }
        } else {
            Completable.complete()
        }
    }

    private fun showEndGuide(): Completable {
        return if (!isEndGuideShown()) {
            var hasCalledCompleted = false
            Completable.fromEmitter { emitter ->
                if (hasCalledCompleted) {
                    emitter.onCompleted()
                    return@fromEmitter
                }
                setEndGuideShown(true)
                val endGuideDialog = PresentMessageDialog(context, DialogStyleRes.guideDialog, ExerciseStrings.endGuideText)
                endGuideDialog.setCancelable(false)
                endAnchor.setBackgroundResource(DrawableIds.guideHighlightBackground)
                endGuideDialog.showGuideFor(endAnchor)
                endGuideDialog.setOnDismissListener {
                    hasCalledCompleted = true
                    emitter.onCompleted()
                }
                endGuideDialog.show()
                this@PresentGuideManager.endGuideDialog = endGuideDialog
            }
        } else {
            Completable.complete()
        }
    }

    /**
     * Picks the guide from the position. With maxIndex 5, index 3 and prevIndex 2, the forward
     * guide runs and then the back guide, because the index moved ahead. With index 4, prevIndex 4
     * and showEndBtn true, there is no back guide and only the end guide runs. With index 4 and
     * showEndBtn false, the forward path is taken. An index of 5 or more completes at once.
     */
    fun showGuideAtIndex(
        index: Int,
        prevIndex: Int,
        maxIndex: Int,
        showEndBtn: Boolean
    ): Completable {
        // On the last page the end guide is used only when the end button is shown; otherwise the
        // forward guide still applies.
        return if (index < maxIndex - 1 ||
            index == maxIndex - 1 && !showEndBtn) {
            showForwardGuide()
                .runOnce()
                .andThen(if (index > prevIndex) playSuccess().runOnce()
                else Completable.complete())
        } else if (index == maxIndex - 1 && showEndBtn) {
            (if (index > prevIndex) playSuccess().runOnce()
            else Completable.complete()).andThen(showEndGuide().runOnce())
        } else {
            Completable.complete()
        }
    }

    /**
     * Uses the same position rules as showGuideAtIndex but without the back guide or runOnce.
     */
    override fun playInWithDelay(index: Int, count: Int, showEndBtn: Boolean): Completable {
        return if (index < count - 1 ||
            index == count - 1 && !showEndBtn) {
            showForwardGuide()
        } else if (index == count - 1 && showEndBtn) {
            showEndGuide()
        } else {
            Completable.complete()
        }
    }

    /**
     * Dismissing the forward dialog completes the Completable that showForwardGuide returned.
     */
    override fun playIn(): Completable {
        return Completable.create {
            forwardGuideDialog?.dismiss()
            forwardGuideDialog = null
            it.onCompleted()
        }
    }

    override fun playOut(): Completable {
        return Completable.create {
            backGuideDialog?.dismiss()
            backGuideDialog = null
            it.onCompleted()
        }
    }

    /**
     * Marks a guide as seen without showing it, so later show calls return Completable.complete().
     * Only one flag is set per call, and the end guide takes priority on the last page.
     */
    override fun setLayout(showEndBtn: Boolean, index: Int, count: Int) {
        if (showEndBtn && index == count - 1 && !isEndGuideShown()) {
            setEndGuideShown(true)
        } else if (!isForwardGuideShown()) {
            setForwardGuideShown(true)
        }
    }

    override fun playReset(): Completable {
        return Completable.create {
            playGuideDialog?.dismiss()
            playGuideDialog = null
            it.onCompleted()
        }
    }

    /**
     * Shows the back guide, which showGuideAtIndex runs only when the index increases.
     */
    override fun playSuccess(): Completable {
        return if (!isBackGuideShown()) {
            var hasCalledCompleted = false
            Completable.fromEmitter { emitter ->
                if (hasCalledCompleted || backAnchor == null) {
                    emitter.onCompleted()
                    return@fromEmitter
                }
                setBackGuideShown(true)
                val backGuideDialog = PresentTipDialog(context, DialogStyleRes.guideDialog)
                backGuideDialog.setCancelable(false)
                // The highlight background is set before the dialog anchors to the view and is
                // cleared by showPlayGuide.
                backAnchor.setBackgroundResource(DrawableIds.guideHighlightBackground)
                backGuideDialog.showGuideFor(backAnchor)
                backGuideDialog.setOnDismissListener {
                    hasCalledCompleted = true
                    emitter.onCompleted()
                }
                backGuideDialog.show()
                this@PresentGuideManager.backGuideDialog = backGuideDialog
            }
        } else {
            Completable.complete()
        }
    }

    /**
     * On failure the back guide is recorded as seen without being shown, so later playSuccess
     * calls skip it.
     */
    override fun playFailure() {
        if (!isBackGuideShown()) {
            setBackGuideShown(true)
        }
    }

    /**
     * Dismissing the end dialog completes the Completable that showEndGuide returned.
     */
    override fun playHint(): Completable {
        return Completable.create {
            endGuideDialog?.dismiss()
            endGuideDialog = null
            it.onCompleted()
        }
    }

    /**
     * The play guide must be dismissed before the position-based guide starts, because andThen
     * waits for the first completion.
     */
    override fun playScore(
        index: Int,
        prevIndex: Int,
        maxIndex: Int,
        showEndBtn: Boolean
    ): Completable {
        return showPlayGuide()
                .runOnce()
                .andThen(
                        showGuideAtIndex(
                                index, prevIndex, maxIndex, showEndBtn
                        )
                )
    }

    companion object {
        // Preference keys remembering which guides have already been shown
        private const val KEY_BACK_GUIDE = "key.cc.has_show_present_back_guide"
        private const val KEY_END_GUIDE = "key.cc.has_show_present_end_guide"
        private const val KEY_FORWARD_GUIDE = "key.cc.has_show_present_forward_guide"
        private const val KEY_PLAY_GUIDE = "key.cc.has_show_present_play_guide"
    }
}
