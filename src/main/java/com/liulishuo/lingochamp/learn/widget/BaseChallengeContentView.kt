/*
 * Shows a script of sentences in three stacked slot views, highlights the current one and scrolls
 * the next one into place. A caller passes the sentences and roles to setSentences, then calls
 * playSentence for index 0 and each following index. Each call runs a fade-in for the first
 * sentence or a scroll animation for later ones, and then may run a dot countdown from the
 * sentence's view holder. When that sequence ends or is cancelled, advanceSentences rotates the
 * slots, binds the sentence two ahead into the freed bottom slot and reports the index to
 * ChallengeContentListener. Each slot carries its BaseSentenceViewHolder in its tag, and the
 * SoundPool for the start cue exists only while the view is attached.
 */
package com.liulishuo.lingochamp.learn.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.animation.AnimatorListenerAdapter as AnimatorAdapter
import com.liulishuo.lingochamp.learn.R
import com.liulishuo.model.course.SentenceModel
import app.appcontext.AppContext
import app.util2.intDpToPxFloat
import app.common2.LearningLogger
import java.io.IOException

/**
 * Subclasses supply the layout and the holders through getContentView and createViewHolder. Both
 * run from init during this constructor, before any property of the subclass is initialised, so
 * they must not rely on subclass state.
 */
abstract class BaseChallengeContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Target of the fade-in and of hideContentView; it is also measured so that the slots'
     * measuredHeight values are current when they are read.
     */
    private lateinit var mContentView: View

    /**
     * Current slot roles: mSentence1 is the highlighted top sentence, mSentence2 the dimmed next
     * one at 0.3 alpha, and mSentence3 the hidden one after it. The references rotate as sentences
     * advance, so each one does not stay tied to the same view.
     */
    private lateinit var mSentence1: ConstraintLayout
    private lateinit var mSentence2: ConstraintLayout
    private lateinit var mSentence3: ConstraintLayout

    /**
     * The slots in their layout order, used by setSentences to undo any rotation.
     */
    private lateinit var mOriginalSentence1: ConstraintLayout
    private lateinit var mOriginalSentence2: ConstraintLayout
    private lateinit var mOriginalSentence3: ConstraintLayout

    private var sentences: List<SentenceModel>? = null
    var challengeContentListener: ChallengeContentListener? = null

    private var pause: Boolean = false

    /**
     * Kept so setSentences can cancel the running sequence; cancelling still fires the listener
     * below and so advances once.
     */
    private var animatorSet: AnimatorSet? = null

    private var soundPool: SoundPool? = null
    /**
     * Stays 0 when the pool is missing at load time.
     */
    private var soundId: Int = 0

    /**
     * Index of the sentence last passed to playSentence; -1 before the first call.
     */
    private var index: Int = -1
    private var roleType = -1
    /**
     * Role that was current when sentence 0 was played; the role-play holder compares each
     * sentence's role against it.
     */
    private var firstRoleType = -1

    /**
     * Maps each role to the index of its first sentence and is filled by setSentences.
     */
    private var roleIndexMap = SparseIntArray()

    init {
        initViews()
    }

    abstract fun getContentView(): View

    abstract fun createViewHolder(parentView: ConstraintLayout): BaseSentenceViewHolder

    /**
     * Fades the content in while sliding it up from one full view height below, over 1000 ms. With
     * a height of 0 before layout, only the fade shows.
     */
    private fun getInitialAnimatorSet(): AnimatorSet {
        val animatorViewInitialIntro1 = ObjectAnimator.ofPropertyValuesHolder(
            mContentView,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, height.toFloat(), 0f)
        )

        return AnimatorSet().apply {
            playTogether(animatorViewInitialIntro1)
            duration = 1000
        }
    }

    /**
     * Moves the slots up one step over 500 ms. The top slot fades out while rising 80 dp, the next
     * rises to 0 and becomes opaque, and the third fades to 0.3 while landing just below the new
     * top. Example: with the top 120 px tall and the next 90 px tall, slot 2 goes from 120 to 0
     * and slot 3 goes from 210 to 90.
     */
    private fun getScrollAnimatorSet(): AnimatorSet {
        val animatorViewMoveUp1 = ObjectAnimator.ofPropertyValuesHolder(
            mSentence1,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, intDpToPxFloat(-80))
        )

        val animatorViewMoveUp2 = ObjectAnimator.ofPropertyValuesHolder(
            mSentence2,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.3f, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mSentence2.translationY, 0f)
        )

        val animatorViewMoveUp3 = ObjectAnimator.ofPropertyValuesHolder(
            mSentence3,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 0.3f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mSentence3.translationY, mSentence2.measuredHeight.toFloat())
        )

        return AnimatorSet().apply {
            playTogether(animatorViewMoveUp1, animatorViewMoveUp2, animatorViewMoveUp3)
            duration = 500
        }
    }

    /**
     * Runs once per played sentence, after its sequence ends or is cancelled. For index 0 the
     * slots already hold sentences 0 to 2, so only the notification step runs.
     */
    private fun advanceSentences() {
        if (index > 0) {
            // Rotate the three sentence views: the top one becomes the new bottom one
            val firstSentence = mSentence1
            mSentence1 = mSentence2
            mSentence2 = mSentence3
            mSentence3 = firstSentence

            // After rotation, index+2 is the sentence two below the new top; getOrNull makes bind
            // leave the slot invisible past the end of the list.
            bindSentence(mSentence3, index + 2)

            // Measure again because the new text may change the bottom slot's height, and the
            // heights are read just below.
            mContentView.measure(
                MeasureSpec.makeMeasureSpec(
                    width,
                    MeasureSpec.AT_MOST
                ), MeasureSpec.makeMeasureSpec(
                    height,
                    MeasureSpec.AT_MOST
                )
            )
            LearningLogger.logDebug(
                "BaseChallengeContentView", buildString {
                    append("sentence height is ")
                    append(mSentence1.measuredHeight)
                    append(',')
                    append(mSentence2.measuredHeight)
                    append(',')
                    append(mSentence3.measuredHeight)
                }
            )
            // Park the new bottom slot, transparent, below the two visible ones; the next scroll
            // animation starts it from here.
            mSentence3.alpha = 0f
            mSentence3.translationY = (mSentence1.measuredHeight + mSentence2.measuredHeight).toFloat()
        }

        // Undo the countdown view on the sentence now at the top. If one was shown, play the start
        // cue and delay the notification by 400 ms so the cue comes first.
        if (mSentence1.tag.run { this as BaseSentenceViewHolder }.resetPreparation()) {
            playStartSound()
            postDelayed({ challengeContentListener?.onSentenceChanged(index) }, 400)
        } else {
            challengeContentListener?.onSentenceChanged(index)
        }
    }

    private fun playStartSound() {
        // Volume 0.225 on both channels, priority 1, no loop and normal rate; does nothing once
        // the view is detached.
        soundPool?.play(soundId, 0.225F, 0.225F, 1, 0, 1.0F)
    }

    /**
     * The parameter index shadows the field. Alpha follows the slot's current position. The
     * countdown is marked only when binding sentence 0 for a role whose first sentence is 0;
     * SparseIntArray returns 0 for a missing key, so a role absent from the map also counts.
     */
    private fun bindSentence(sentenceView: View, index: Int) {
        sentenceView.tag.let { it as BaseSentenceViewHolder }.bind(
            sentences?.getOrNull(index),
            alpha = when (sentenceView) {
                mSentence1 -> 1.0F
                mSentence2 -> 0.3F
                else -> 0.0F
            },
            roleType,
            firstRoleType = firstRoleType,
            preparation = index == 0 && index == roleIndexMap[roleType]
        )
    }

    fun hideContentView() {
        mContentView.alpha = 0f
    }

    /**
     * Resets for a new script. Nothing is bound here, so playSentence(0) must follow to fill the
     * slots.
     */
    fun setSentences(sentences: List<SentenceModel>?, roleList: List<Int>) {
        // Cancel first: the listener then advances against the old slots before they are reset
        // below.
        animatorSet?.cancel()
        roleIndexMap.clear()

        this.sentences = sentences
        // Undo rotation so that sentence 0 lands in the top slot of the layout.
        mSentence1 = mOriginalSentence1
        mSentence2 = mOriginalSentence2
        mSentence3 = mOriginalSentence3

        // Stays hidden until the initial animation of playSentence(0) fades it in.
        hideContentView()

        // For each role, keep the first sentence index with that role; return@forEach ends the
        // inner scan for that role and moves on to the next role. Example: roles [1, 2] over
        // sentence roles [2, 1, 2] map 1 to 1 and 2 to 0.
        roleList.forEach { role ->
            this.sentences?.forEachIndexed { index, sentenceModel ->
                if (sentenceModel.roleType == role) {
                    roleIndexMap.put(sentenceModel.roleType, index)
                    return@forEach
                }
            }
        }
    }

    /**
     * Runs from init. The layout from getContentView must contain the three slot ids, and each
     * slot must contain the holder's view ids. Each slot's tag gets its holder, which moves with
     * the view when the slots rotate.
     */
    fun initViews() {
        mContentView = getContentView()

        mOriginalSentence1 = findViewById<ConstraintLayout>(R.id.layout_sentence_1).also {
            it.tag = createViewHolder(it)
        }
        mOriginalSentence2 = findViewById<ConstraintLayout>(R.id.layout_sentence_2).also {
            it.tag = createViewHolder(it)
        }
        mOriginalSentence3 = findViewById<ConstraintLayout>(R.id.layout_sentence_3).also {
            it.tag = createViewHolder(it)
        }
    }

    fun isPaused(): Boolean {
        return this.pause
    }

    fun setPause(pause: Boolean) {
        this.pause = pause
    }

    /**
     * Each scroll shifts the slots by exactly one, so calls are expected in order from 0, one step
     * at a time.
     */
    fun playSentence(index: Int, role: Int) {
        roleType = role
        this.index = index

        // Sentence 0 fixes the first role for the whole script.
        if (index == 0) {
            firstRoleType = role
        }

        // This local animatorSet shadows the field until the combined set is stored below.
        val animatorSet = if (index == 0) {
            bindSentence(mSentence1, index)
            bindSentence(mSentence2, index + 1)
            bindSentence(mSentence3, index + 2)

            // Measure so the stacked offsets below use the heights of the freshly bound text.
            mContentView.measure(
                MeasureSpec.makeMeasureSpec(
                    width,
                    MeasureSpec.AT_MOST
                ), MeasureSpec.makeMeasureSpec(
                    height,
                    MeasureSpec.AT_MOST
                )
            )

            // Stack the slots so each starts where the one above ends; for example, heights 120
            // and 90 place the slots at 0, 120 and 210.
            mSentence1.translationY = 0f
            mSentence2.translationY = mSentence1.translationY + mSentence1.measuredHeight
            mSentence3.translationY = mSentence2.translationY + mSentence2.measuredHeight

            LearningLogger.logDebug(
                "BaseChallengeContentView", buildString {
                    append("sentence height is ")
                    append(mSentence1.measuredHeight)
                    append(',')
                    append(mSentence2.measuredHeight)
                    append(',')
                    append(mSentence3.measuredHeight)
                }
            )

            getInitialAnimatorSet()
        } else {
            getScrollAnimatorSet()
        }

        this.animatorSet = AnimatorSet().also { set ->
            val targetSentence = if (this@BaseChallengeContentView.index == 0) mSentence1 else mSentence2
            val sentencePrepare =
                targetSentence.tag.run { this as BaseSentenceViewHolder }.createPreparationAnimator()
            // When a countdown exists, it starts only after the move finishes.
            if (sentencePrepare != null) {
                LearningLogger.logDebug("BaseChallengeContentView", "run animation with preparation")
                set.playSequentially(animatorSet, sentencePrepare)
            } else {
                set.play(animatorSet)
            }

            // Cancel or end advances the slots once, so a cancelled animation still rotates them
            // and notifies the listener.
            set.addListener(object : AnimatorAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel, and this flag keeps
                // advanceSentences to a single run.
                private var advanced = false

                override fun onAnimationCancel(animator: Animator?) {
                    super.onAnimationCancel(animator)
                    if (!advanced) {
                        advanced = true
                        advanceSentences()
                    }
                }

                override fun onAnimationEnd(animator: Animator?) {
                    super.onAnimationEnd(animator)
                    if (!advanced) {
                        advanced = true
                        advanceSentences()
                    }
                }
            })
            set.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Holds at most one stream on the music stream. Loading is asynchronous, so the cue may
        // not sound if played before loading completes.
        soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        try {
            val afd = AppContext.getAssets().openFd("learn_start_record.mp3")
            soundId = soundPool?.load(afd, 1) ?: 0
            afd.close()
        } catch (e: IOException) {
            // The failure is only printed; the view keeps working without the cue.
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        soundPool?.unload(soundId)
        soundPool?.release()

        // Clearing the reference makes playStartSound do nothing until the next attach.
        soundPool = null
    }

    interface ChallengeContentListener {
        fun onSentenceChanged(sentenceIndex: Int)
    }

    /**
     * Holds one slot's child views, found by id in the container; subclasses add role-specific
     * binding through bindRole.
     */
    abstract class BaseSentenceViewHolder(view: ConstraintLayout) {
        @JvmField protected val container: ConstraintLayout = view
        private val sentenceText: TextView = container.findViewById(R.id.tv_sentence)
        private val preparationView: View = container.findViewById(R.id.view_preparation_time)
        private val preparationTimeText: TextView = container.findViewById(R.id.tv_preparation_time)
        private val readSentenceText: TextView = container.findViewById(R.id.tv_read_sentence)
        private val pointView0: ImageView = container.findViewById(R.id.img_point_0)
        private val pointView1: ImageView = container.findViewById(R.id.img_point_1)
        private val pointView2: ImageView = container.findViewById(R.id.img_point_2)
        /**
         * Set by bind; decides whether createPreparationAnimator and resetPreparation act.
         */
        private var preparing: Boolean = false

        abstract fun bindRole(sentenceModel: SentenceModel, alpha: Float, roleType: Int, firstRoleType: Int)

        fun getContainer(): ConstraintLayout {
            return this.container
        }

        fun bind(
            data: SentenceModel?,
            alpha: Float,
            roleType: Int,
            firstRoleType: Int,
            preparation: Boolean
        ) {
            preparing = preparation

            // A missing sentence leaves the slot invisible and transparent. bindRole runs before
            // the slot alpha is set.
            if (data != null) {
                container.visibility = View.VISIBLE
                sentenceText.text = data.text
                bindRole(data, alpha, roleType, firstRoleType)
                container.alpha = alpha
            } else {
                container.alpha = 0f
                container.visibility = View.INVISIBLE
            }

            // Countdown state: the timer text replaces the read-sentence text, and all three dots
            // are opaque and ready to fade.
            if (preparation) {
                preparationView.visibility = View.VISIBLE
                preparationTimeText.visibility = View.VISIBLE
                readSentenceText.visibility = View.INVISIBLE

                pointView0.alpha = 1f
                pointView1.alpha = 1f
                pointView2.alpha = 1f
            } else {
                // Only the preparation view is hidden here; the timer text, the read-sentence text
                // and the dots keep their previous state.
                preparationView.visibility = View.GONE
            }
        }

        /**
         * Fades the dots from last to first, each over 350 ms, starting at 0, 500 and 1000 ms, so
         * the countdown lasts 1350 ms. Returns null when the slot was not bound for preparation.
         */
        fun createPreparationAnimator(): AnimatorSet? {
            return if (preparing) {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofPropertyValuesHolder(
                            pointView2,
                            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
                        ).apply {
                            duration = 350
                            startDelay = 0
                        },
                        ObjectAnimator.ofPropertyValuesHolder(
                            pointView1,
                            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
                        ).apply {
                            duration = 350
                            startDelay = 500
                        },
                        ObjectAnimator.ofPropertyValuesHolder(
                            pointView0,
                            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
                        ).apply {
                            duration = 350
                            startDelay = 1000
                        }
                    )
                }
            } else {
                null
            }
        }

        /**
         *
         * @return true - 需要撤销准备过程
         */
        fun resetPreparation(): Boolean {
            // Switches from the timer text to the read-sentence text and hides the dots.
            return if (preparing) {
                preparationTimeText.visibility = View.INVISIBLE
                readSentenceText.visibility = View.VISIBLE

                pointView0.alpha = 0f
                pointView1.alpha = 0f
                pointView2.alpha = 0f

                true
            } else {
                false
            }
        }
    }
}
