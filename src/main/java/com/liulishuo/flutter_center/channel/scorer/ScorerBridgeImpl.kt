/*
 * Connects Flutter scoring requests to four native recorder factories (Telis, word, sentence and
 * plain record) and sends their events back to Flutter. Each start method builds a meta object
 * from the request message, attaches a matching inner callback, starts recording and keeps the
 * factory in a field. isRecording, stopRecord and cancelRecord reach the recorders through those
 * fields. The inner callbacks turn volume, start, stop, result and error events into messages on
 * the shared channel. If the context is a LifecycleOwner, destroying it pauses every held
 * recorder.
 */
package com.liulishuo.flutter_center.channel.scorer

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.bridge.ScorerMessages
import scorer.FlutterRecordScorerFactory
import app.flutter.scorer.FlutterSentenceScorerFactory
import app.flutter.scorer.FlutterTelisScorerFactory
import app.flutter.scorer.FlutterWordScorerFactory
import scorer.RecordScorerMeta
import app.flutter.scorer.SentenceScorerMeta
import app.flutter.scorer.TelisScorerMeta
import app.flutter.scorer.WordScorerMeta
import app.scoring.RecordDuration
import app.scoring.ScorerProcessResult
import com.liulishuo.center.recorder.base.RecordListenerAdapter
import com.liulishuo.center.recorder.base.RawTelisReportModel
import com.liulishuo.center.recorder.scorer.SentenceScorerInput
import com.liulishuo.center.recorder.scorer.WordScorerInput
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.deepscorer.TelisOutput
import com.liulishuo.model.course.SentenceModel
import io.flutter.plugin.common.BinaryMessenger
import java.lang.ref.WeakReference

/**
 * One instance serves all four recorder kinds and holds at most one factory per kind at a time.
 * Each new start for a kind overwrites that kind's field.
 */
class ScorerBridgeImpl(binaryMessenger: BinaryMessenger, context: Context) :
    ScorerMessages.ScorerNativeApi {

    /**
     * Held weakly so the bridge does not keep the Context alive. Once the Context is collected,
     * get() returns null, and the start methods pass that null straight to the factories.
     */
    private var contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Set by the matching start method and cleared only by stopRecord. While a recorder field is
     * null, isRecording, stopRecord and cancelRecord skip that kind; the other kinds' recorder
     * fields follow the same rule.
     */
    private var sentenceRecorder: FlutterSentenceScorerFactory? = null
    /**
     * Holds the listener registered on the current sentence factory; the other callback fields do
     * the same for their kinds.
     */
    private var sentenceCallback: SentenceCallback? = null

    private var wordRecorder: FlutterWordScorerFactory? = null
    private var wordCallback: WordCallback? = null

    private var recordRecorder: FlutterRecordScorerFactory? = null
    private var recordCallback: RecordCallback? = null

    private var telisRecorder: FlutterTelisScorerFactory? = null
    private var telisCallback: TelisCallback? = null

    /**
     * Outgoing Flutter API shared by every inner callback. Each send passes an empty reply lambda,
     * so Flutter's replies are ignored.
     */
    val channel = ScorerMessages.ScorerFlutterApi(binaryMessenger)


    /**
     * Runs only when the given context is a LifecycleOwner. Otherwise no automatic cleanup is
     * registered, and recorders stay as they are until stopRecord or cancelRecord is called.
     */
    init {
        (contextRef.get() as? LifecycleOwner)?.apply {
            val lifecycle = this@apply.lifecycle
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // Pauses every held recorder through cancelRecord, leaving the fields set. The
                    // observer then removes itself from the lifecycle.
                    cancelRecord()
                    lifecycle.removeObserver(this)
                }
            })
        }
    }
    // ScorerNativeApi

    override fun isRecording(): ScorerMessages.RecordingStateMessage {
        // ORs the processing and recording flags of every held recorder, starting from false. For
        // example, with the sentence recorder idle and the word recorder still processing, the
        // result is true. The == true checks treat a null flag as false.
        val result = ScorerMessages.RecordingStateMessage()
        result.isRecording = false
        sentenceRecorder?.apply {
            result.isRecording = this.isProcessing || this.isRecording
        }
        wordRecorder?.apply {
            result.isRecording = result.isRecording == true || this.isProcessing || this.isRecording
        }
        recordRecorder?.apply {
            result.isRecording = result.isRecording == true || this.isProcessing || this.isRecording
        }
        telisRecorder?.apply {
            result.isRecording = result.isRecording == true || this.isProcessing || this.isRecording
        }
        return result
    }

    /**
     * Cancels each held recorder and drops its reference, so isRecording reports false for every
     * kind until a new start.
     */
    override fun stopRecord() {
        sentenceRecorder?.cancelRecording()
        sentenceRecorder = null
        wordRecorder?.cancelRecording()
        wordRecorder = null
        recordRecorder?.cancelRecording()
        recordRecorder = null
        telisRecorder?.cancelRecording()
        telisRecorder = null
    }

    /**
     * Pauses each held recorder without clearing its field, so isRecording still reads their state
     * afterwards.
     */
    override fun cancelRecord() {
        sentenceRecorder?.pauseRecording()
        wordRecorder?.pauseRecording()
        recordRecorder?.pauseRecording()
        telisRecorder?.pauseRecording()
    }

    /**
     * Null requests are ignored. questionType and refIndex are narrowed with toInt, which keeps
     * only the low 32 bits of the value.
     */
    override fun startRecordWithDeliteScorer(arg: ScorerMessages.ScoreRequestMessage?) {
        arg?.apply {
            val factory = FlutterTelisScorerFactory(contextRef.get(), null)
            factory.setMeta(TelisScorerMeta(
                TelisScoreMetaModel(
                    arg.type,
                    arg.questionType.toInt(),
                    arg.refText,
                    arg.refIndex.toInt()
                ),
                arg.scorerModelPath,
                arg.playbackAudioPath,
                arg.analysisAudioPath
            ))
            // The callback is registered before recording starts. The field is assigned only after
            // startRecording returns, so if it throws, the previous reference stays in place.
            factory.addListener(TelisCallback().also { telisCallback = it })
            factory.startRecording()
            telisRecorder = factory
        }
    }


    override fun startRecord(arg: ScorerMessages.AnalysisConfigMessage?) {
        arg?.apply {
            // A null request does nothing. limitDurationSec is in seconds and becomes a
            // millisecond timeout: 2.5 gives 2500. Null, zero or negative leaves the meta's own
            // timeout unchanged.
            var meta = RecordScorerMeta(arg.analysisAudioPath, arg.enableVad)
            arg.limitDurationSec?.let {
                if (it.toDouble() > 0) {
                    meta.timeout = (it.toDouble() * 1000).toLong()
                }
            }
            val factory = FlutterRecordScorerFactory(contextRef.get(), null)
            factory.setMeta(meta)
            factory.addListener(RecordCallback().also { recordCallback = it })
            factory.startRecording()
            recordRecorder = factory
        }
    }

    override fun startRecordWithWordScorer(arg: ScorerMessages.WordScoreRequestMessage?) {
        arg?.apply {
            var meta = WordScorerMeta(
                WordScorerInput(arg.word, arg.dictTextList as List<String>),
                arg.playbackAudioPath,
                arg.analysisAudioPath
            )
            // Same seconds-to-milliseconds rule as startRecord: 1.2 becomes a 1200 ms timeout, and
            // non-positive or null is ignored.
            arg.limitDurationSec?.let {
                if (it.toDouble() > 0) {
                    meta.timeout = (it.toDouble() * 1000).toLong()
                }
            }
            val factory = FlutterWordScorerFactory(contextRef.get(), null)
            factory.setMeta(meta)
            factory.addListener(WordCallback().also { wordCallback = it })
            factory.startRecording()
            wordRecorder = factory
        }
    }

    override fun startRecordWithScorer(arg: ScorerMessages.DeliteScoreRequestMessage?) {
        arg?.apply {
            // The spoken text and model path form the scorer input, while text becomes the
            // reference SentenceModel.
            var meta = SentenceScorerMeta(
                SentenceScorerInput(arg.spokenText, arg.scorerModelPath),
                SentenceModel(text = arg.text),
                arg.playbackAudioPath,
                arg.analysisAudioPath
            )
            // Same timeout conversion as the other start methods; 3 seconds becomes 3000 ms.
            arg.limitDurationSec?.let {
                if (it.toDouble() > 0) {
                    meta.timeout = (it.toDouble() * 1000).toLong()
                }
            }
            val factory = FlutterSentenceScorerFactory(contextRef.get(), null)
            factory.setMeta(meta)
            factory.addListener(SentenceCallback().also { sentenceCallback = it })
            factory.startRecording()
            sentenceRecorder = factory
        }
    }


    /**
     * Relays events from the Telis factory. Unlike the sentence and word callbacks, it builds the
     * report itself from the raw result data.
     */
    private inner class TelisCallback :
        RecordListenerAdapter<TelisScorerMeta, ScorerProcessResult?>() {

        override fun onVolumeChanged(volume: Double) {
            super.onVolumeChanged(volume)
            val volumeMessage = ScorerMessages.VolumeMessage()
            volumeMessage.volume = volume
            channel.onVolume(volumeMessage) {}
        }

        override fun onProcessStop(
            meta: TelisScorerMeta,
            e: Throwable?,
            result: ScorerProcessResult?
        ) {
            super.onProcessStop(meta, e, result)
            // On success, result must be non-null: the !! throws if the factory reports neither an
            // error nor a result. The data is parsed into TelisOutput, converted to
            // RawTelisReportModel and sent as JSON along with the duration.
            if (e == null) {
                val resultMessage = ScorerMessages.ResultMessage()
                val out = TelisOutput.parse(result!!.data)
                val model = RawTelisReportModel().convert(out)
                resultMessage.resultJson = model.toJsonString()
                resultMessage.durationMS = result?.durationInMills
                channel.onResult(resultMessage) {}
            } else {
                // The exception's message, which may be null, is the only error detail passed to
                // Flutter.
                val errorMessage = ScorerMessages.ErrorMessage()
                errorMessage.errorMsg = e.message
                channel.onError(errorMessage) {}
            }
        }

        override fun onRecordStart(meta: TelisScorerMeta) {
            super.onRecordStart(meta)
            // Start and stop messages are sent without setting any id field.
            channel.onStart(ScorerMessages.RecordIdMessage()) {}
        }

        override fun onRecordStop(
            meta: TelisScorerMeta,
            e: Throwable?,
            duration: Long,
            path: String?
        ) {
            super.onRecordStop(meta, e, duration, path)
            // Recording errors use the same onError message as scoring errors, so the message
            // alone does not show which stage failed.
            if (e == null) {
                channel.onStop(ScorerMessages.RecordIdMessage()) {}
            } else {
                val errorMessage = ScorerMessages.ErrorMessage()
                errorMessage.errorMsg = e.message
                channel.onError(errorMessage) {}
            }
        }
    }


    /**
     * Passes the scorer's raw report string through unchanged as the result JSON. A null result or
     * report gives a null JSON field instead of a throw.
     */
    private inner class SentenceCallback :
        RecordListenerAdapter<SentenceScorerMeta, ScorerProcessResult?>() {

        override fun onVolumeChanged(volume: Double) {
            super.onVolumeChanged(volume)
            val volumeMessage = ScorerMessages.VolumeMessage()
            volumeMessage.volume = volume
            channel.onVolume(volumeMessage) {}
        }

        override fun onProcessStop(
            meta: SentenceScorerMeta,
            e: Throwable?,
            result: ScorerProcessResult?
        ) {
            super.onProcessStop(meta, e, result)
            if (e == null) {
                val resultMessage = ScorerMessages.ResultMessage()
                resultMessage.resultJson = result?.report?.rawReport
                resultMessage.durationMS = result?.durationInMills
                channel.onResult(resultMessage) {}
            } else {
                val errorMessage = ScorerMessages.ErrorMessage()
                errorMessage.errorMsg = e.message
                channel.onError(errorMessage) {}
            }
        }

        override fun onRecordStart(meta: SentenceScorerMeta) {
            super.onRecordStart(meta)
            channel.onStart(ScorerMessages.RecordIdMessage()) {}
        }

        override fun onRecordStop(
            meta: SentenceScorerMeta,
            e: Throwable?,
            duration: Long,
            path: String?
        ) {
            super.onRecordStop(meta, e, duration, path)
            if (e == null) {
                channel.onStop(ScorerMessages.RecordIdMessage()) {}
            } else {
                val errorMessage = ScorerMessages.ErrorMessage()
                errorMessage.errorMsg = e.message
                channel.onError(errorMessage) {}
            }
        }
    }


    /**
     * Same event mapping as SentenceCallback, differing only in its meta type.
     */
    private inner class WordCallback :
        RecordListenerAdapter<WordScorerMeta, ScorerProcessResult?>() {

        override fun onVolumeChanged(volume: Double) {
            super.onVolumeChanged(volume)
            val volumeMessage = ScorerMessages.VolumeMessage()
            volumeMessage.volume = volume
            channel.onVolume(volumeMessage) {}
        }

        override fun onProcessStop(
            meta: WordScorerMeta,
            e: Throwable?,
            result: ScorerProcessResult?
        ) {
            super.onProcessStop(meta, e, result)
            if (e == null) {
                val resultMessage = ScorerMessages.ResultMessage()
                resultMessage.resultJson = result?.report?.rawReport
                resultMessage.durationMS = result?.durationInMills
                channel.onResult(resultMessage)  {}
            } else {
                val errorMessage = ScorerMessages.ErrorMessage()
                errorMessage.errorMsg = e.message
                channel.onError(errorMessage) {}
            }
        }

        override fun onRecordStart(meta: WordScorerMeta) {
            super.onRecordStart(meta)
            channel.onStart(ScorerMessages.RecordIdMessage()) {}
        }

        override fun onRecordStop(
            meta: WordScorerMeta,
            e: Throwable?,
            duration: Long,
            path: String?
        ) {
            super.onRecordStop(meta, e, duration, path)
            if (e == null) {
                channel.onStop(ScorerMessages.RecordIdMessage()) {}
            } else {
                val errorMessage = ScorerMessages.ErrorMessage()
                errorMessage.errorMsg = e.message
                channel.onError(errorMessage) {}
            }
        }
    }

    /**
     * Used for plain recording without scoring, so the processing result carries only a duration.
     */
    private inner class RecordCallback :
        RecordListenerAdapter<RecordScorerMeta, RecordDuration?>() {

        override fun onVolumeChanged(volume: Double) {
            super.onVolumeChanged(volume)
            val volumeMessage = ScorerMessages.VolumeMessage()
            volumeMessage.volume = volume
            channel.onVolume(volumeMessage) {}
        }

        override fun onProcessStop(
            meta: RecordScorerMeta,
            e: Throwable?,
            result: RecordDuration?
        ) {
            super.onProcessStop(meta, e, result)
            if (e == null) {
                val resultMessage = ScorerMessages.ResultMessage()
                // This kind has no report, so the JSON field gets an empty string and durationMS
                // carries the recorded length.
                resultMessage.resultJson = ""
                resultMessage.durationMS = result?.duration
                channel.onResult(resultMessage) {}
            } else {
                val errorMessage = ScorerMessages.ErrorMessage()
                errorMessage.errorMsg = e.message
                channel.onError(errorMessage) {}
            }
        }

        override fun onRecordStart(meta: RecordScorerMeta) {
            super.onRecordStart(meta)
            channel.onStart(ScorerMessages.RecordIdMessage()) {}
        }

        override fun onRecordStop(
            meta: RecordScorerMeta,
            e: Throwable?,
            duration: Long,
            path: String?
        ) {
            super.onRecordStop(meta, e, duration, path)
            if (e == null) {
                channel.onStop(ScorerMessages.RecordIdMessage()) {}
            } else {
                val errorMessage = ScorerMessages.ErrorMessage()
                errorMessage.errorMsg = e.message
                channel.onError(errorMessage) {}
            }
        }
    }
}
