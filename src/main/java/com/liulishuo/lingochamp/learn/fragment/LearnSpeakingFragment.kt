package com.liulishuo.lingochamp.learn.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config3.RxSchedulers
import app.scoring.ScorerProcessResult
import com.liulishuo.center.recorder.base.DefaultRecordListener
import com.liulishuo.center.recorder.scorer.SentenceScorerInput
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.dialog.TapToRecordGuideDialog
import com.liulishuo.lingochamp.learn.model.course.EpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserActivityModel
import com.liulishuo.lingochamp.learn.widget.PracticeAudioPlayer
import com.liulishuo.model.course.SentenceModel
import com.liulishuo.ui.subscriber.subscribeQuietly
import io.reactivex.Single
import learn.R
import scorer.sentence.SentenceRecordTask

/**
 * A speaking activity of the practice: the learner hears the sentence, records it and gets its
 * score, which is kept as the activity's record; then Next shows. The player, recorder and back
 * button are the parent EpisodePracticeFragment's.
 */
class LearnSpeakingFragment : BasePracticeFragment() {
    private lateinit var sentence: SentenceModel
    private lateinit var episode: EpisodeModel
    private lateinit var scoreView: TextView

    override val layoutRes: Int
        get() = R.layout.f_learn_speaking

    override fun onParseArguments(savedState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedState, arguments)
        sentence = arguments?.getParcelable("sentence")!!
        episode = arguments.getParcelable("episode")!!
    }

    private val recordListener = object : DefaultRecordListener<SentenceRecordTask, ScorerProcessResult>() {
        override fun onResult(meta: SentenceRecordTask, result: ScorerProcessResult) {
            val score = result.report.score
            scoreView.text = score.toString()
            val record = UserActivityModel(sentence.activityId, System.currentTimeMillis(), score, null,
                result.playbackFilePath, episode.courseId, episode.unitId, episode.lessonId, episode.id,
                EpisodeType.Enum.PRACTICE.value)
            Single.fromCallable { LearnDatabase.getInstance().userActivityDao().saveOrUpdate(record) }
                .subscribeOn(RxSchedulers.io())
                .subscribeQuietly()
            (parentFragment as EpisodePracticeFragment).setNextButtonVisible(true)
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        findView<TextView>(R.id.tv_content_text).text = sentence.localizedText ?: sentence.text
        scoreView = findView(R.id.tv_score)
        val audioPlayer = findView<PracticeAudioPlayer>(R.id.layout_audio)
        sentence.audioPath?.let { audioPlayer.setAudioSource(it, sentence.audioDuration, mLingoPlayer) }
            ?: run { audioPlayer.visibility = View.GONE }
        mPracticeRecorder.addListener(recordListener)
        val recordButton = findView<View>(R.id.btn_record)
        recordButton.setOnClickListener {
            // A second tap ends the take, which is then scored.
            if (mPracticeRecorder.isRecording) {
                mPracticeRecorder.pauseRecording()
            } else {
                mLingoPlayer.stop()
                mPracticeRecorder.setMeta(SentenceRecordTask(
                    SentenceScorerInput(sentence.spokenText, sentence.scorerModelPath), sentence))
                mPracticeRecorder.startRecording()
            }
        }
        // The tap-to-record guide shows on the first speaking activity only.
        if (!UserSpCache.getBoolean("guide.bool.showed_tap_to_record_guide")) {
            UserSpCache.putBoolean("guide.bool.showed_tap_to_record_guide", true)
            TapToRecordGuideDialog.create().apply { highlightView = recordButton }
                .showWithOptions(childFragmentManager, "tap_to_record_guide", true, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPracticeRecorder.removeListener(recordListener)
    }

    companion object {
        fun newInstance(sentence: SentenceModel, episode: EpisodeModel): LearnSpeakingFragment {
            val fragment = LearnSpeakingFragment()
            val args = Bundle()
            args.putParcelable("sentence", sentence)
            args.putParcelable("episode", episode)
            fragment.arguments = args
            return fragment
        }
    }
}
