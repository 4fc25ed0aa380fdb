/*
 * Shows a picture-and-text exercise page inside a host container and plays audio alongside
 * animations of its pictures. show() inflates the layout into the nested container, tags each
 * picture slot with its picture id, hides pictures unless showAll is set, and fills the text,
 * optionally with tappable word spans. playWithAudio and playAnimations turn animation entries
 * into Completables: each entry finds its target view by tag and runs its effect on the main
 * thread after its delay. dismiss and the centering step read views that only show() assigns, so
 * show() must run first. showTip pops in the explanation view.
 */
package com.liulishuo.lingochamp.exercise.present

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.DarwinAudioPlayer
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import lookup.ExerciseLookup as IExerciseLookup
import com.liulishuo.ui.utils.DictTextClickAppender
import androidx.core.view.children
import app.scheduling.RxSchedulers
import com.facebook.rebound.SpringSystem
import image.ImageLoader
import rx.Completable
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import res.ViewIds
import animation.AlphaAnimator
import animation.ScaleAnimator
import animation.SpringViews
import navigation.AppNavigator
import java.util.concurrent.TimeUnit

/**
 * The base player gets an empty Uri and a player that ignores audio focus; the real audio source
 * is set later by setUrl in playWithAudio.
 */
class PicPlayerEntity(
    context: Context,
    private val data: Data,
    audioPlayerView: AudioPlayer,
    private val contentView: ViewGroup,
    private val activityConfig: ActivityConfig
) : AudioPlayerEntity(
    context,
    null,
    Uri.parse(""),
    audioPlayerView,
    DarwinAudioPlayer(context).apply { setIgnoreAudioFocus(true) }
) {

    // Assigned in show(); reading it earlier throws because it is lateinit.
    private lateinit var dfView: ViewGroup
    // Shared by the fade-in and speaking spring animations.
    private val springSystem = SpringSystem.create()

    // Null when the layout has no tip_view.
    private var tipView: View? = null

    // 先 inflate 这个 view，再把这个 view 塞到 原始的 contentView 里面去
    private lateinit var nestedContentView: ViewGroup

    override fun show(): Observable<Boolean> = Observable.create({
        // Inflated with attachToRoot false because it is added to the nested container by hand
        // just below.
        dfView = LayoutInflater.from(context).inflate(
                data.layoutId, contentView, false) as ViewGroup
        // Clearing first means a repeated show() replaces the old layout instead of stacking a
        // second copy.
        nestedContentView = contentView.findViewById<ViewGroup>(ViewIds.nested_content_view).also {
            it.removeAllViews()
            it.addView(dfView)
        }
        tipView = dfView.findViewById<View?>(ViewIds.tip_view)?.apply {
            visibility = View.GONE
        }
        // 把 nestedContent 隐藏起来，居中后再显示
        nestedContentView.visibility = View.INVISIBLE
        // Both actions are posted so they run after layout, when contentView and dfView have real
        // heights; the content stays invisible until it has been centered.
        contentView.post {
            centerNestedContent()
        }
        nestedContentView.post {
            showNestedContent()
        }

        // The picture at index i loads into slot i, and its id tag is what findViewByTag later
        // matches for animation targets.
        data.picList.forEachIndexed { index, pic ->
            dfView.findViewById<ImageView>(imageViewIds[index]).apply {
                setTag(ViewIds.picture_id_tag, pic.id)
                ImageLoader.load(this, pic.path)
            }
        }
        // Pictures start transparent unless showAll is set, so animations can reveal them; every
        // other child is forced opaque.
        dfView.children.forEach {
            if (it is ImageView) {
                it.alpha = if (data.showAll) 1.0f else 0.0f
            } else {
                it.alpha = 1.0f
            }
        }

        // 文字这里做设置
        if (!(data.text.isNullOrEmpty())) {
            // The text view is the slot after the last picture; with two pictures the text goes in
            // pic_slot_3.
            val textViewId = imageViewIds[data.picList.size]
            val textView: TextView = dfView.findViewById(textViewId)
            if (activityConfig.needLookup) {
                // The host context must implement the lookup interface, or this cast throws. A tap
                // disables exit, requests close and opens the word detail, returning true.
                textView.text = DictTextClickAppender.appendClickSpans(data.text) {
                    val activity = textView.context as IExerciseLookup
                    activity.setExitEnabled(false)
                    activity.onCloseRequested()
                    AppNavigator.getWordPlugin().openWordDetail(textView.context, it,
                            "PREMIUM_COURSE",
                            (textView.context as IExerciseLookup).getLessonId(),
                            "LEARN_PROGRESS")
                    true
                }
                // LinkMovementMethod is what lets the click spans receive taps; the transparent
                // highlight hides the tap background.
                textView.highlightColor = Color.TRANSPARENT
                textView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                textView.text = data.text
            }
        }

        view?.animateIn(object : AudioPlayer.Callback2 {})
        it.onNext(true)
        it.onCompleted()
    }, Emitter.BackpressureMode.DROP)

    // Only empties the nested container; the same container is refilled on the next show().
    override fun dismiss(): Observable<Boolean> = Observable.create({
        nestedContentView.removeAllViews()
        it.onNext(true)
        it.onCompleted()
    }, Emitter.BackpressureMode.DROP)

    // With autoPlay every animation runs with the audio; without it the last entry is held back
    // for playAnimations. For example, three entries with autoPlay false run only the first two,
    // and a single entry runs none. The result completes once both the audio and the animations
    // have completed.
    fun playWithAudio(audioFile: String, animationList: List<PicAnimation>, playFadeIn: Boolean,
        autoPlay: Boolean): Completable {
        setUrl(audioFile)
        var animationCompletable: Completable
        if (animationList.isNotEmpty() && autoPlay) {
            animationCompletable = createAnimationCompletable(animationList, playFadeIn)
        } else if (animationList.size > 1 && !autoPlay) {
            animationCompletable = createAnimationCompletable(animationList.take(
                    animationList.size - 1), playFadeIn)
        } else {
            animationCompletable = Completable.complete()
        }
        return animationCompletable.mergeWith(play())
    }

    // Deferred, so the list is read at subscription time; only the last entry runs, 200 ms later,
    // with completion observed on the UI scheduler.
    fun playAnimations(animationList: List<PicAnimation>, playFadeIn: Boolean): Completable =
        Completable.defer {
            if (animationList.isNotEmpty()) {
                createAnimationCompletable(listOf(animationList.last()), playFadeIn)
                        .delay(200, TimeUnit.MILLISECONDS)
                        .observeOn(RxSchedulers.uiScheduler)
            } else Completable.complete()
        }

    // explain is the tip text; when it is null, showTip completes without showing anything.
    data class Data(
        val layoutId: Int,
        val text: CharSequence?,
        val picList: List<Pic>,
        val showAll: Boolean,
        val gravity: Int,
        val explain: CharSequence?
    )

    fun showTip(): Completable {
        /**
         * Once the tip is visible, further calls complete at once without animating again.
         */
        return if (tipView == null || tipView?.visibility != View.VISIBLE) Completable.fromEmitter { emitter ->
            if (data.explain == null) emitter.onCompleted()
            else {
                (tipView?.findViewById<TextView?>(ViewIds.tip_text))?.let {
                    it.text = data.explain
                }
                tipView?.let {
                    it.alpha = 0f
                    it.visibility = View.VISIBLE
                }
                // After the pop-in, a ScrollView container scrolls to the bottom so the tip is in
                // view, and then the Completable completes.
                SpringViews.popIn(tipView, SpringViews.springSystem) {
                    (contentView as? ScrollView)?.fullScroll(ScrollView.FOCUS_DOWN)
                    emitter.onCompleted()
                }
            }
        } else Completable.complete()
    }

    // Entries whose view is missing or whose name is unknown complete immediately. fadeIn entries
    // animate only when playFadeIn is false. mergeDelayError runs all entries in parallel and
    // reports any error after every entry has finished.
    private fun createAnimationCompletable(animationList: List<PicAnimation>,
        playFadeIn: Boolean): Completable {
        val list = mutableListOf<Completable>()
        animationList.forEach {
            val view = contentView.findViewByTag(it.pictureId)
            list.add(if (view == null) {
                Completable.complete()
            } else {
                val delay = it.delay
                when (it.name) {
                    "fadeIn" -> {
                        if (!playFadeIn)
                            delayedCompletable(delay) { view.animateFadeIn(springSystem) }
                        else Completable.complete()
                    }
                    "focus" -> delayedCompletable(delay) { view.animateFocus() }
                    "speaking" -> delayedCompletable(delay) { view.animateSpeaking(springSystem) }
                    else -> Completable.complete()
                }
            })
        }
        return Completable.mergeDelayError(list).runOnce()
    }

    private fun showNestedContent() {
        nestedContentView.visibility = View.VISIBLE
    }

    private fun centerNestedContent() {
        // centerContent
        val p = dfView
        // Centering applies only when the inflated layout has no top padding; a 1000 px parent and
        // a 600 px child give 200 px of padding.
        if (p.paddingTop == 0) {
            val parentHeight = contentView.height
            val childHeight = p.height
            val centerPadding = (parentHeight - childHeight) / 2

            nestedContentView.setPadding(0, centerPadding, 0, 0)
        }
    }

    // The timer runs first; only after it fires is the block subscribed on the main thread, so a
    // delay of 300 starts the animation 300 ms later.
    private fun delayedCompletable(delay: Long, block: () -> Unit): Completable {
        return Completable.fromCallable(block)
                .subscribeOn(AndroidSchedulers.mainThread())
                .startWith(Completable.timer(delay, TimeUnit.MILLISECONDS))
    }

    companion object {
        /**
         * Pictures fill these slots in order, and the text view uses the next free slot.
         */
        private val imageViewIds = intArrayOf(
                ViewIds.pic_slot_1, ViewIds.pic_slot_2, ViewIds.pic_slot_3, ViewIds.pic_slot_4)

        private fun View.animateFadeIn(springSystem: SpringSystem) {
            // The old alpha is captured before the ImageView is forced opaque, so the spring
            // animates from the previous value, often 0, up to 1.
            val startAlpha = this.alpha
            if (this is ImageView) alpha = 1.0f
            AlphaAnimator.create(springSystem)
                    .setViews(this)
                    .setSpringConfig(500, 60, 0.0)
                    .setCurrentValue(startAlpha)
                    .animateTo(1.0)
        }

        private fun View.animateSpeaking(springSystem: SpringSystem) {
            if (this is ImageView) alpha = 1.0f
            // Makes the view opaque and springs its scale from 0.9 back to 1.0.
            ScaleAnimator.create(springSystem)
                    .setViews(this)
                    .setSpringConfig(900, 10, 0.0)
                    .setCurrentValue(0.9f)
                    .animateTo(1.0f.toDouble())
        }

        private fun View.animateFocus() {
            if (this is ImageView) alpha = 1.0f
            // Shrinks to 0.8 over 350 ms, then waits 500 ms and grows back to 1.0 over 250 ms,
            // about 1.1 s in all, because the second set starts only after the first one ends.
            val scaleXBig = ObjectAnimator.ofFloat(this, "scaleX", 0.8f)
                    .setDuration(350)
            val scaleYBig = ObjectAnimator.ofFloat(this, "scaleY", 0.8f)
                    .setDuration(350)
            val scaleXSmall = ObjectAnimator.ofFloat(this, "scaleX", 1.0f)
                    .apply {
                        startDelay = 500
                        duration = 250
                    }
            val scaleYSmall = ObjectAnimator.ofFloat(this, "scaleY", 1.0f)
                    .apply {
                        startDelay = 500
                        duration = 250
                    }
            val sizeAnimatorSmall = AnimatorSet().apply {
                playTogether(scaleXSmall, scaleYSmall)
            }
            val sizeAnimatorBig = AnimatorSet().apply {
                playTogether(scaleXBig, scaleYBig)
            }
            AnimatorSet().also {
                it.playSequentially(sizeAnimatorBig, sizeAnimatorSmall)
            }.also {
                it.start()
            }
        }

        /**
         * Depth-first search that checks the view itself, then each child subtree in order, and
         * returns the first match or null.
         */
        private fun View.findViewByTag(pictureId: String): View? {
            if (getTag(ViewIds.picture_id_tag) == pictureId) {
                return this
            }
            if (this is ViewGroup) {
                children.forEach {
                    val view = it.findViewByTag(pictureId)
                    if (view != null) return view
                }
            }
            return null
        }
    }
}
