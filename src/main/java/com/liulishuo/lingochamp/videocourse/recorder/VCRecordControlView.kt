/*
 * The view shows one of three panels (controls before recording, a recording countdown, and a
 * score display) as the user moves through a list of video sentences. A caller first binds a
 * recorder and the sentence list with bindRecorder, then enables a sentence with setSentenceIndex.
 * The start button goes through a one-time countdown guide dialog, or straight to startRecording,
 * which gives the recorder a SentenceRecordTask sized to the sentence's time span. The inner
 * RecordCallback forwards recorder events to the external listener and calls
 * onRecordingStateChanged, which shows the countdown panel and runs a CountDownTimer. One-time
 * guide popups, each gated by an AdminConfigHolder flag, chain from listen-again to start-record
 * and from my-record to next-sentence.
 */
package com.liulishuo.lingochamp.videocourse.recorder

import com.liulishuo.lingochamp.videocourse.utils.VideoCoursePreferences
import app.analytics.UmsActionSink
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.recorder.base.BaseRecorder
import com.liulishuo.center.recorder.base.DefaultRecordListener
import com.liulishuo.center.recorder.base.RecordConfig
import com.liulishuo.center.recorder.scorer.SentenceScorerInput
import com.liulishuo.center.utils.toUserHelperValue
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.dialog.TimeCountDownGuideDialog
import com.liulishuo.lingochamp.videocourse.fragment.VideoCourseProcessFragment
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.widget.VCScoreAudioPlayerButton
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.utils.ScreenUtils
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.RoundImageView
import com.liulishuo.ui.widget.RoundProgressBar
import com.liulishuo.ui.widget.ShadowLayout
import com.liulishuo.ui.widget.WaveformView
import app.config4.AdminConfigHolder
import image.loader.ImageLoaderHelper
import app.popup.NonModalPopup
import app.scoring.ScorerProcessResult
import app.util2.dpToPx
import app.util2.setThrottledClickListener

/**
 * T and K are passed through to BaseRecorder and DefaultRecordListener, so the bound recorder and
 * the external listener must share the same config and result types.
 */
class VCRecordControlView<T : RecordConfig, K : ScorerProcessResult> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Changed only by setSentenceIndex, and only when the index is in range; the back and next
     * buttons request this value minus or plus one.
     */
    private var sentenceIndex = 0
    private lateinit var startRecordShadow: ShadowLayout
    /**
     * Its size switches between 50dp and 72dp, and its icon changes, depending on whether the
     * current sentence already has a score.
     */
    lateinit var mIvReplay: ImageView
    private lateinit var mBtnStartRecord: View
    lateinit var mBtnScoreAudio: VCScoreAudioPlayerButton
    private lateinit var mTvBack: ImageView
    private lateinit var mTvNext: ImageView

    /**
     * Stays null until bindRecorder is called; while it is null, startRecording does nothing.
     */
    private var recorder: BaseRecorder<T, K>? = null
    var mUmsAction: UmsActionSink? = null

    /**
     * setSentenceIndex, resetControls, onRecordingStateChanged and showPerformance each set all
     * three panel visibilities together, so one panel shows at a time.
     */
    private lateinit var clBeforeRecording: ConstraintLayout
    private lateinit var clRecording: ConstraintLayout
    private lateinit var clPerformance: ConstraintLayout

    /**
     * While this is null, back and next clicks and the recording start and stop notices are
     * dropped.
     */
    private var updateUiListener: UpdateUiListener? = null
    private var recordListener: DefaultRecordListener<T, K>? = null

    /**
     * The indices passed to onPreviousSentence and onNextSentence are not clamped. On the last
     * sentence, next requests sentences.size, and only setSentenceIndex rejects an out-of-range
     * value.
     */
    interface UpdateUiListener {
        fun onRecordingStopped()
        fun onRecordingStarted()
        fun onPreviousSentence(index: Int)
        fun onNextSentence(index: Int)
    }

    /**
     * Both values are set only by bindCourseProcessFragment, which must run before
     * showCountDownGuide or showNextSentenceGuide reads them.
     */
    private lateinit var courseProcessFragment: VideoCourseProcessFragment
    private lateinit var guideTopAlignView: View

    /**
     * Layout inflation must come first, because every findViewById below looks in the inflated
     * children.
     */
    init {
        inflateLayout(attrs)
        initBeforeRecordView()
        clRecording = findViewById(R.id.cl_recording)
        clPerformance = findViewById(R.id.cl_performance)
    }

    /**
     * A custom layout can be supplied through the cl_layout attribute. It must contain every id
     * that init and initBeforeRecordView look up.
     */
    private fun inflateLayout(attrs: AttributeSet?) {
        var layoutRes = R.layout.view_vc_record_control
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RecordControlView, 0, 0)
            try {
                layoutRes = a.getResourceId(R.styleable.RecordControlView_cl_layout, layoutRes)
            } finally {
                a.recycle()
            }
        }
        // Passing this as the root attaches the inflated children directly to the FrameLayout.
        inflate(context, layoutRes, this)
        clBeforeRecording = findViewById(R.id.cl_before_recording)
    }

    private fun initBeforeRecordView() {
        startRecordShadow = findViewById(R.id.sl_start_record)
        mBtnStartRecord = findViewById(R.id.btn_start_record)
        mIvReplay = findViewById(R.id.iv_vc_replay)
        mBtnScoreAudio = findViewById(R.id.btn_vc_score_audio_view)
        mTvBack = findViewById(R.id.btn_vc_back)
        mTvBack.setThrottledClickListener {
            updateUiListener?.onPreviousSentence(sentenceIndex - 1)
        }
        mTvNext = findViewById(R.id.btn_vc_next)
        // Tapping next also marks the next-sentence guide as shown, so that tip will not appear
        // later.
        mTvNext.setThrottledClickListener {
            updateUiListener?.onNextSentence(sentenceIndex + 1)
            AdminConfigHolder.putAsync("guide.bool.showed_vc_next_sentence_guide".toUserHelperValue(), true)
        }

        // A tap marks the listen-again and start-record guides as shown, since the user has
        // already found the button. showCountDownGuide then either starts recording at once or
        // shows the dialog first.
        mBtnStartRecord.setThrottledClickListener {
            showCountDownGuide()
            AdminConfigHolder.putAsync("guide.bool.showed_vc_listen_again_guide".toUserHelperValue(), true)
            AdminConfigHolder.putAsync("guide.bool.showed_vc_start_record_guide".toUserHelperValue(), true)
        }

    }

    fun bindCourseProcessFragment(courseProcessFragment: VideoCourseProcessFragment, guideTopAlignView: View) {
        this.courseProcessFragment = courseProcessFragment
        this.guideTopAlignView = guideTopAlignView
    }

    fun setUpdateUiListener(listener: UpdateUiListener) {
        updateUiListener = listener
    }

    fun setRecordListener(recordListener: DefaultRecordListener<T, K>) {
        this.recordListener = recordListener
    }

    /**
     * Disables every control until setSentenceIndex re-enables it, so a newly bound sentence list
     * starts inert.
     */
    private fun resetControls() {
        clBeforeRecording.visibility = View.VISIBLE
        clRecording.visibility = View.GONE
        clPerformance.visibility = View.GONE

        startRecordShadow.setShadowEnable(false)
        mBtnStartRecord.isEnabled = false
        mIvReplay.setImageResource(R.drawable.course_play)
        mIvReplay.isEnabled = false
        mBtnScoreAudio.visibility = View.GONE
        mTvBack.isEnabled = false
        mTvNext.setImageResource(R.drawable.course_btn_unable_next)
        mTvNext.isEnabled = false
    }

    /**
     * The panels are reset before the bounds check. With 5 sentences, index 5 still shows the
     * before-recording panel but logs, returns, and leaves sentenceIndex and the button states
     * unchanged.
     */
    fun setSentenceIndex(index: Int) {
        clBeforeRecording.visibility = View.VISIBLE
        clRecording.visibility = View.GONE
        clPerformance.visibility = View.GONE
        if (index < 0 || index >= sentences.count()) {
            VideoCourseLogger.e("VideoCourse", "VCRecordControlView sentenceIndex out of bounds")
            return
        }
        sentenceIndex = index
        // Stops a countdown still running from the previous sentence.
        countDownTimer?.cancel()
        startRecordShadow.setShadowEnable(true)
        mBtnStartRecord.isEnabled = true
        mTvNext.isEnabled = true
        mIvReplay.isEnabled = true
        mIvReplay.setImageResource(R.drawable.course_btn_listen_again)
        mTvBack.isEnabled = index != 0
        // Next stays enabled on the last sentence with a different icon, so it can still request
        // index sentences.size.
        if (index == sentences.lastIndex) {
            mTvNext.setImageResource(R.drawable.course_next)
        } else {
            mTvNext.setImageResource(R.drawable.course_btn_next)
        }

        // A score from 0 to 100 counts as recorded. Any score outside that range, such as a
        // negative one, takes the unrecorded branch.
        if (sentences[index].record.score in 0..100) {
            // show my score
            mBtnScoreAudio.visibility = View.VISIBLE
            mBtnScoreAudio.setUserAvatar(UserHelper.getUser().avatar)
            mIvReplay.layoutParams.height = 50.dpToPx()
            mIvReplay.layoutParams.width = 50.dpToPx()
            mIvReplay.setImageResource(R.drawable.ic_replay_24dp)
        } else {
            mBtnScoreAudio.visibility = View.GONE
            mIvReplay.layoutParams.height = 72.dpToPx()
            mIvReplay.layoutParams.width = 72.dpToPx()
            mIvReplay.setImageResource(R.drawable.course_btn_listen_again)
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun showMyRecordGuide() {
        val showedGuide = AdminConfigHolder.getBoolean2("guide.bool.showed_vc_my_record_guide".toUserHelperValue())
        if (showedGuide) {
            showNextSentenceGuide()
            return
        }
        AdminConfigHolder.putAsync("guide.bool.showed_vc_my_record_guide".toUserHelperValue(), true)
        // Posting waits until mBtnScoreAudio is laid out, so its width is known for the offset.
        mBtnScoreAudio.post {
            val tvMyRecord = TextView(context)
            with(tvMyRecord) {
                gravity = Gravity.CENTER
                setText(R.string.tipMyRecord)
                setTextAppearance(tvMyRecord.context, R.style.themeStyle)
                setTextColor(DrawUtils.getColor(R.color.superWhite))
                setBackgroundResource(R.drawable.bg_dialog)
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                maxWidth = (ScreenUtils.getScreenWidth() * 0.78f).toInt()
            }
            val popup = NonModalPopup(tvMyRecord).apply {
                setOnDismissListener {
                    showNextSentenceGuide()
                    mBtnStartRecord.post {
                        mBtnStartRecord.isClickable = true
                    }
                }
            }
            // The text is measured before showing so measuredWidth is ready. A 200px tip over a
            // 60px button gives an offset of -100 + 60 = -40.
            tvMyRecord.measure(
                popup.measureSpec(WRAP_CONTENT),
                popup.measureSpec(WRAP_CONTENT))

            popup.showCenterUp(mBtnScoreAudio, -tvMyRecord.measuredWidth / 2 + mBtnScoreAudio.width)
            // The start button stays unclickable while this popup is up. The dismiss listener
            // restores it and moves on to the next-sentence guide.
            mBtnStartRecord.isClickable = false
        }
    }

    /**
     * This guide ends its chain. It shows once, 6dp above the start-record shadow, and leads to no
     * further guide.
     */
    private fun showStartRecordGuide() {
        val showedGuide = AdminConfigHolder.getBoolean2("guide.bool.showed_vc_start_record_guide".toUserHelperValue())
        if (showedGuide) {
            return
        }
        AdminConfigHolder.putAsync("guide.bool.showed_vc_start_record_guide".toUserHelperValue(), true)
        startRecordShadow.post {
            val tvStartRecord = TextView(context)
            with(tvStartRecord) {
                gravity = Gravity.CENTER
                setText(R.string.tipStartRecording)
                setTextAppearance(tvStartRecord.context, R.style.themeStyle)
                setTextColor(DrawUtils.getColor(R.color.superWhite))
                setBackgroundResource(R.drawable.bg_next)
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                maxWidth = (ScreenUtils.getScreenWidth() * 0.67f).toInt()
            }
            val popup = NonModalPopup(tvStartRecord)
            popup.showCenterUp(startRecordShadow, 6.dpToPx())
        }
    }

    /**
     * Empty until bindRecorder. getSentenceDurationMs and setSentenceIndex guard against that, but
     * startRecording indexes it directly.
     */
    private var sentences: List<VideoSentenceModel> = listOf()

    /**
     * The listener moves only when the recorder instance changes, so rebinding the same recorder
     * never adds recordCallback twice. Controls are then reset, and setSentenceIndex is needed to
     * enable them.
     */
    fun bindRecorder(lingoRecorder: BaseRecorder<T, K>, sentences: List<VideoSentenceModel>) {
        this.sentences = sentences
        if (recorder != lingoRecorder) {
            recorder?.removeListener(recordCallback)
            recorder = lingoRecorder
            recorder?.addListener(recordCallback)
        }

        resetControls()
    }

    /**
     * The recorder field is kept, so a later bindRecorder with the same instance does not re-add
     * the callback.
     */
    fun removeRecordCallback() {
        recorder?.removeListener(recordCallback)
    }

    /**
     * Holds at most one timer. It is cancelled by setSentenceIndex and before each new countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * When true, both the countdown and the recording length are stretched by 2 minus the playback
     * speed.
     */
    private var slowMode = false
    /**
     * Set from outside. It is read only by the listen-again dismiss handler, and true there
     * suppresses the start-record guide.
     */
    var replayClicked: Boolean = false

    fun setSlowMode(slowMode: Boolean) {
        this.slowMode = slowMode
    }

    /**
     * Called on both record start and record stop, so it branches on recorder.isRecording rather
     * than on the event. On stop it only notifies, leaving the panels to the countdown finish or
     * showPerformance.
     */
    private fun onRecordingStateChanged() {
        if (recorder?.isRecording == true) {
            clBeforeRecording.visibility = View.GONE
            clRecording.visibility = View.VISIBLE
            clPerformance.visibility = View.GONE
            // An out-of-range index yields 0, giving a countdown of zero length.
            val max = getSentenceDurationMs(sentenceIndex)
            // In slow mode the countdown is stretched by (2 - speedRate), like the recording. For
            // example, 3000 ms with a rate of 0.5 becomes 4500 ms.
            startCountDown(if (slowMode) (max * (2f - VideoCourseProcessFragment.getPlaybackSpeed())).toInt() else max)

            updateUiListener?.onRecordingStarted()
        } else {
            updateUiListener?.onRecordingStopped()
        }
    }

    /**
     * The first label rounds to the nearest second: 3000 ms gives (3.0 + 0.5).toInt() = 3, and
     * 2600 ms also gives 3.
     */
    private fun startCountDown(countDown: Int) {
        findViewCached<RoundImageView>(R.id.riv1)?.let { ImageLoaderHelper.load(it, UserHelper.getUser().avatar) }
        findViewCached<RoundProgressBar>(R.id.roundProgressBar)?.max = countDown
        findViewCached<RoundProgressBar>(R.id.roundProgressBar)?.progress = 0
        findViewCached<CustomFontTextView>(R.id.ctvTime)?.text = "${(countDown / 1000.0f + 0.5f).toInt()} s"

        countDownTimer?.cancel()
        // Ticks every 30 ms. Progress counts elapsed milliseconds, matching max = countDown.
        countDownTimer = object : CountDownTimer(countDown.toLong(), 30) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        findViewCached<RoundProgressBar>(R.id.roundProgressBar)?.progress = (countDown - millisUntilFinished).toInt()
                        // millisUntilFinished / 1000 is integer division before adding 0.5. So
                        // 2600 becomes 2, then 2.5, which rounds to 3, and anything under 1000
                        // shows 1 s.
                        findViewCached<CustomFontTextView>(R.id.ctvTime)?.text = "${Math.round(millisUntilFinished / 1000 + 0.5)} s"
                    }

                    // Only the recording panel is hidden here. The before-recording panel was
                    // already hidden, so no panel shows until showPerformance or setSentenceIndex.
                    override fun onFinish() {
                        findViewCached<RoundProgressBar>(R.id.roundProgressBar)?.progress = countDown
                        clRecording.visibility = View.GONE
                    }
                }.apply { start() }
    }

    /**
     * On first use it shows a dialog with the rounded seconds, and the dialog's start button
     * begins recording. Later calls record immediately.
     */
    private fun showCountDownGuide() {
        val showedGuide = AdminConfigHolder.getBoolean2("guide.bool.showed_vc_count_down_guide".toUserHelperValue())
        if (showedGuide) {
            startRecording()
            return
        }
        AdminConfigHolder.putAsync("guide.bool.showed_vc_count_down_guide".toUserHelperValue(), true)
        val recordDuration = if (slowMode) {
            getSentenceDurationMs(sentenceIndex) * (2f - VideoCourseProcessFragment.getPlaybackSpeed()) / 1000f
        } else {
            getSentenceDurationMs(sentenceIndex) / 1000f
        }
        // Math.rint rounds halves to even. For example, 3000 ms in slow mode at rate 0.5 is 4.5 s,
        // which shows 4, while the countdown label in startCountDown starts at 5.
        val countDownSeconds = Math.rint(recordDuration.toDouble()).toInt()
        val dialog = TimeCountDownGuideDialog().apply {
            anchorView = guideTopAlignView
            countdownSeconds = countDownSeconds
            onStartClick = {
                mUmsAction?.doUmsAction("continue_record")
                startRecording()
            }
        }
        // The dialog is tagged with the same key as its guide flag.
        dialog.showWithOptions(courseProcessFragment.context2.supportFragmentManager, "guide.bool.showed_vc_count_down_guide", true, true)
    }

    /**
     * This needs bindRecorder with a non-empty list. The cast to T is unchecked, so the bound
     * recorder's config type has to accept a SentenceRecordTask.
     */
    private fun startRecording() {
        recorder?.let { lingoRecorder ->
            val model = sentences[sentenceIndex]
            val sample = model.endAtMs - model.startAtMs
            // Recording length scales by (2 - speedRate), as the countdown does. For
            // example, 3000 ms at a rate of 0.5 gives 4500 ms.
            val time = if (slowMode) (sample * (2f - VideoCourseProcessFragment.getPlaybackSpeed())).toLong() else sample
            // The rate used is stored on the sentence model, with 1 outside slow mode.
            model.recordRate = if (slowMode) VideoCourseProcessFragment.getPlaybackSpeed() else 1f
            lingoRecorder.setMeta(SentenceRecordTask(SentenceScorerInput(model.spokenText, model.scorerModelPath), time, model) as T)
            // A second tap while recording does not restart the recorder.
            if (lingoRecorder.isRecording.not()) {
                lingoRecorder.startRecording()
            }
        }
    }

    /**
     * Returns 0 for any index outside the list, including every index before bindRecorder.
     */
    private fun getSentenceDurationMs(index: Int): Int {
        return if (index < 0 || index >= sentences.count()) {
            0
        } else {
            (sentences[index].endAtMs - sentences[index].startAtMs).toInt()
        }
    }

    /**
     * This guide is deferred behind the slow tip. If the slow tip has not been shown, it hands off
     * and returns, so the next-sentence guide waits for a later call. After the next-sentence
     * guide has been shown once, every call goes straight to the word guide.
     */
    @SuppressLint("RtlHardcoded")
    fun showNextSentenceGuide() {
        VideoCourseLogger.d("VideoCourse", "showNextSentenceGuide")

        val showedDubbingSlowTip = VideoCoursePreferences.getBoolean("vc.bool.vc_dubbing_slow_tip_showed", false)
        if (!showedDubbingSlowTip) {
            courseProcessFragment.showSlowTipOnce()
            return
        }

        val showedGuide = AdminConfigHolder.getBoolean2("guide.bool.showed_vc_next_sentence_guide".toUserHelperValue())
        if (showedGuide) {
            courseProcessFragment.showWordGuideOnce()
            return
        }
        AdminConfigHolder.putAsync("guide.bool.showed_vc_next_sentence_guide".toUserHelperValue(), true)
        mTvNext.post {
            val tvNext = TextView(context)
            with(tvNext) {
                gravity = Gravity.CENTER
                setText(R.string.tipNextSentence)
                setTextAppearance(tvNext.context, R.style.themeStyle)
                setTextColor(DrawUtils.getColor(R.color.superWhite))
                setBackgroundResource(R.drawable.bg_dialog)
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }
            val popup = NonModalPopup(tvNext).apply {
                setOnDismissListener {
                    courseProcessFragment.showWordGuideOnce()
                }
            }
            tvNext.measure(
                popup.measureSpec(WRAP_CONTENT),
                popup.measureSpec(WRAP_CONTENT))
            // Same placement as the my-record tip. A 200px tip over a 60px button gives -100 + 60
            // = -40.
            val offsetX = -tvNext.measuredWidth / 2
            popup.showCenterUp(mTvNext, offsetX + mTvNext.width)
        }
    }

    /**
     * Shows stars and a colored label for the score for 1000 ms, then returns to the
     * before-recording panel. The callback runs before the my-record guide chain starts. The
     * layout must contain ll_vc_performance_star and ctvPerformLabel, because both are read with
     * !!.
     */
    fun showPerformance(score: Int, displayCallBack: () -> Unit) {
        clPerformance.visibility = View.VISIBLE
        clBeforeRecording.visibility = View.GONE
        clRecording.visibility = View.GONE

        findViewCached<RoundImageView>(R.id.riv2)?.let { ImageLoaderHelper.load(it, UserHelper.getUser().avatar) }

        val llRateContainer = findViewCached<LinearLayout>(R.id.ll_vc_performance_star)!!
        VCUtil.fillStars(llRateContainer, score, 24.dpToPx(), 24.dpToPx())
        val color = DrawUtils.getScoreColor(score)
        findViewCached<CustomFontTextView>(R.id.ctvPerformLabel)?.setTextColor(color)
        findViewCached<CustomFontTextView>(R.id.ctvPerformLabel)?.setText(VCUtil.getScoreLabel(score))
        findViewCached<CustomFontTextView>(R.id.ctvPerformLabel)!!.postDelayed({
            clPerformance.visibility = View.GONE
            clBeforeRecording.visibility = View.VISIBLE
            clRecording.visibility = View.GONE
            displayCallBack()
            showMyRecordGuide()
        }, 1000L)

    }

    /**
     * Only non-null lookups are stored, so a missing id is searched again on every call. The map
     * is initialised after init runs, so init must not use findViewCached.
     */
    val viewCache = mutableMapOf<Int, View>()

    fun <T : View> findViewCached(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // T is not reified, so this cast is unchecked. Asking for the wrong view type fails where
        // the result is used instead of returning null.
        return view as? T
    }

    /**
     * A single instance is used, so addListener and removeListener always refer to the same
     * object.
     */
    private val recordCallback: RecordCallback = RecordCallback()
    /**
     * guideShowPending stops a repeat call from showing the start-record guide while the
     * listen-again popup is up, or before its delayed dismiss handler has run.
     */
    fun showListenAgainGuide() {
        val showedGuide = AdminConfigHolder.getBoolean2("guide.bool.showed_vc_listen_again_guide".toUserHelperValue())
        if (showedGuide) {
            if (!guideShowPending) {
                showStartRecordGuide()
            }
            return
        }
        guideShowPending = true
        AdminConfigHolder.putAsync("guide.bool.showed_vc_listen_again_guide".toUserHelperValue(), true)
        mIvReplay.post {
            val tvListenAgain = TextView(context)
            with(tvListenAgain) {
                gravity = Gravity.CENTER
                setText(R.string.tipListenAgain)
                setTextAppearance(tvListenAgain.context, R.style.themeStyle)
                setTextColor(DrawUtils.getColor(R.color.superWhite))
                setBackgroundResource(R.drawable.bg_next)
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                maxWidth = (ScreenUtils.getScreenWidth() * 0.67f).toInt()
            }
            val popup = NonModalPopup(tvListenAgain).apply {
                setOnDismissListener {
                    // Waits 100 ms after dismissal, then shows the start-record guide only if
                    // replayClicked is still false, and clears the pending flag either way.
                    postDelayed({
                        if (!replayClicked) {
                            showStartRecordGuide()
                        }
                        guideShowPending = false
                    }, 100)
                }
            }
            popup.showCenterUp(mIvReplay, 6.dpToPx())
        }
    }

    private var guideShowPending: Boolean = false

    /**
     * Each event is forwarded to recordListener first, then the view updates its own state.
     * onResult calls only the base implementation and forwards nothing.
     */
    private inner class RecordCallback : DefaultRecordListener<T, K>() {

        override fun onVolumeChanged(volume: Double) {
            // Each volume sample sets the waveform amplitude before being passed on.
            findViewCached<WaveformView>(R.id.waveformView)?.apply { setAmplitude(volume) }
            recordListener?.onVolumeChanged(volume)
        }

        override fun onRecordStop(meta: T, error: Throwable?, duration: Long, samplingPath: String?) {
            recordListener?.onRecordStop(meta, error, duration, samplingPath)
            onRecordingStateChanged()
        }

        override fun onRecordStart(meta: T) {
            recordListener?.onRecordStart(meta)
            onRecordingStateChanged()
        }

        override fun onProcessStop(meta: T, error: Throwable?, result: K?) {
            recordListener?.onProcessStop(meta, error, result)
        }

        override fun onResult(meta: T, result: K) {
            super.onResult(meta, result)
        }
    }
}
