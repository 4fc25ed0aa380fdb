/*
 * Turns a video course into a finished clip. After the course assets download, it time-stretches
 * each recorded sentence and mixes the recordings over the background audio into an AAC file. It
 * then appends a segment built from a generated watermark image to the source video, muxes video
 * and audio into an MP4 and writes a WebVTT subtitle file. startCompose stores the course,
 * analytics sink and callback, then startMerging shows the spinner and downloads; on download
 * success composeVideo runs composeAndMix on the io scheduler and handles the outcome on main.
 * Success hands the MP4 and VTT paths to the callback, and any failure shows the retry view, whose
 * tap restarts from the download step.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.common.io.Files
import com.liulishuo.center.download.DownloadController
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.ffmpeg.FFmpeg
import com.liulishuo.lingochamp.videocourse.AttrIds
import app.res.ColorRes2
import com.liulishuo.lingochamp.videocourse.DialogIds
import app.resourceids.StringIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.model.MergeResultModel
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.utils.SoxEffectHelper
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.utils.VideoCourseFilePaths
import com.liulishuo.lingochamp.videocourse.utils.WebVttWriter
import com.liulishuo.sdk.utils.BitmapUtils
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.DrawUtils

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.io.File
import java.io.FileOutputStream

import ums.UmsParam

import app.analytics.UmsActionSink
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.config4.AdminConfigHolder
import app.storage2.StoragePaths
import app.util2.setThrottledClickListener

class VCMergeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "VCMergeView"
    }

    // UI
    private val loadingImage: ImageView
    private val waitingTv: TextView
    private val errorTv: TextView
    private val retryTv: TextView

    /// data
    private var videoCourse: VideoCourseModel = VideoCourseModel()
    private var umsAction: UmsActionSink? = null
    /**
     * Reset when downloads finish, so the "duration" reported in both result events covers
     * composition only, not downloading.
     */
    private var startTimeMs = SystemClock.elapsedRealtime()

    /**
     * Set by startCompose; receives the MP4 and VTT paths on the main thread after a successful
     * compose.
     */
    private var resultCallback: ((MergeResultModel) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(VideoCourseLayouts.view_vc_merge, this, true)
        loadingImage = findViewById(ViewIds.iv_vc_loading)
        waitingTv = findViewById(ViewIds.tv_vc_loading)
        errorTv = findViewById(ViewIds.tv_merge_failed)
        retryTv = findViewById(ViewIds.tv_merge_retry)
    }

    private fun composeVideo() {
        // Fixed path in the shared temp dir; deleting it first means each run starts with no
        // leftover file at that path.
        val aacAudioPath = "${StoragePaths.tmpDirPath}${File.separator}final_result_audio.aac"
        val audioFile = File(aacAudioPath)
        if (audioFile.exists()) {
            audioFile.delete()
        }
        val originBgMp3Path = VideoCourseFilePaths.getAudioFilePath(videoCourse.id, videoCourse.resource.bgAudioUrl)
        // Exceptions thrown inside composeAndMix, such as a failed metadata parse, are routed by
        // Single.create to onError, so they end in the retry view just like the explicit
        // tryOnError calls.
        Single.create<MergeResultModel> {
            composeAndMix(this, originBgMp3Path, aacAudioPath, it)
        }
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribeWith(object : ToastErrorObserver<MergeResultModel>() {
                override fun onSuccess(data: MergeResultModel) {
                    // "succ" is "0" here and "2" in onError; duration is measured from
                    // startTimeMs, i.e. from download completion.
                    umsAction?.doUmsAction(
                        "result",
                        UmsParam("succ", "0"),
                        UmsParam("duration", "${SystemClock.elapsedRealtime() - startTimeMs}")
                    )
                    VideoCourseLogger.verbose(TAG, "compose succ mp4path: ${data.videoPath}\nvtt path: ${data.vttPath}")
                    loadingImage.clearAnimation()
                    resultCallback?.invoke(data)
                }

                override fun onError(error: Throwable) {
                    VideoCourseLogger.debug(TAG, "合成失败:${error.message}")
                    // The partial mix is removed so a retry does not find it.
                    val audioFile = File(aacAudioPath)
                    if (audioFile.exists()) {
                        audioFile.delete()
                    }
                    showRetryView()
                    umsAction?.doUmsAction(
                        "result",
                        UmsParam("succ", "2"),
                        UmsParam("duration", "${SystemClock.elapsedRealtime() - startTimeMs}")
                    )
                }
            })
            .also {
                (context as BaseActivity).addDisposable(it)
            }
    }

    /**
     * Runs on the io thread. Only sentences with a non-empty record id take part, each adding its
     * recording path, speed and start/end times in seconds. LinkedHashMap keeps insertion order,
     * so the cut files are passed to mixBackground in the same order as startTimes and endTimes.
     * Each stage returns early via tryOnError on a nonzero code.
     */
    private fun composeAndMix(view: VCMergeView, originBgMp3Path: String, aacAudioPath: String, emitter: SingleEmitter<MergeResultModel>) {
        val recordPath2speed = LinkedHashMap<String, Float>() // 生成的录音文件绝对路径 -> 实际倍速
        val startTimes = ArrayList<Double>()
        val endTimes = ArrayList<Double>()
        videoCourse.sententces.forEach {
            val record = it.record
            if (record.id.isNotEmpty()) {
                // A null recordRate counts as normal speed 1.
                recordPath2speed[record.recordFilePath] = it.recordRate ?: 1f
                // Converted to seconds, e.g. startAtMs 1500 becomes 1.5.
                startTimes.add(it.startAtMs / 1000.0)
                endTimes.add(it.endAtMs / 1000.0)
            }
        }
        val start = System.currentTimeMillis()
        val tempRecordFiles = ArrayList<String>()

        val format = "_cut.wav"

        recordPath2speed.forEach { (path, speed) ->
            val dstPath = path.replace(".wav", format)
            // Tempo factor is 2 minus the recorded speed: recordRate 0.8 gives 1.2, 1 keeps 1,
            // 1.25 gives 0.75.
            SoxEffectHelper.applyTempo(path, dstPath, "${2 - speed}")
            tempRecordFiles.add(dstPath)
        }
        VideoCourseLogger.verbose(TAG, "convert cost = %d", System.currentTimeMillis() - start)
        val successBgMix = SoxEffectHelper
            .mixBackground(originBgMp3Path, aacAudioPath, tempRecordFiles.toTypedArray(), startTimes.toDoubleArray(), endTimes.toDoubleArray())
        VideoCourseLogger.verbose(TAG, "AudioMixer cost = %d", System.currentTimeMillis() - start)
        // mixBackground signals success with 0; any other value fails the Single before the slower
        // video steps start.
        if (successBgMix != 0) {
            emitter.tryOnError(RuntimeException("mix error ret = $successBgMix"))
            return
        }
        // Falls back to the unwatermarked source video if any watermark step fails, so a watermark
        // failure alone does not fail the compose.
        val srcVideo = view.addWaterMark(VideoCourseFilePaths.getVideoFilePath(view.videoCourse.id, view.videoCourse.resource.videoUrl))
        VideoCourseLogger.verbose(TAG, "doWaterMark cost = %d", System.currentTimeMillis() - start)
        val timeStart = System.currentTimeMillis()
        val dstMp4Path = VideoCourseFilePaths.createTempVideoPath(view.videoCourse.id)

        val ret = FFmpeg.mux(srcVideo, aacAudioPath, dstMp4Path)
        VideoCourseLogger.verbose(TAG, "ffmpeg mux cost = %d", System.currentTimeMillis() - timeStart)

        if (ret != 0) {
            emitter.tryOnError(RuntimeException("mux error ret = $ret"))
            return
        }

        // When this admin config flag is on, an error is emitted even after a successful mux,
        // sending the flow to the retry view.
        if (AdminConfigHolder.getBoolean("admin.bool.vc_merge_crash")) {
            emitter.onError(Exception("主动触发crash"))
            return
        }

        // The VTT is written only after muxing succeeds and is emitted together with the MP4 path.
        val dstVttPath = VideoCourseFilePaths.createTempVttPath(view.videoCourse.id)
        view.generateVttFile(dstVttPath)
        emitter.onSuccess(
            MergeResultModel(
                dstMp4Path, dstVttPath
            )
        )
    }

    /**
     * Keeps at most the first 30 characters, e.g. a 40-character nickname yields its first 30; a
     * null nickname gives an empty string.
     */
    private fun getNickName(): String {
        return UserHelper.getUser().nick?.let { it.substring(0, Math.min(it.length, 30)) }
            ?: ""
    }

    /**
     * Runs on the io thread inside composeAndMix. Encodes a file from the source video and the
     * generated watermark image, concatenates it after the source, and moves the result to the
     * fixed vc_water_mark.mp4 in the temp dir, which is deleted first. Returns that path on
     * success, or videoPath itself when encode or concat returns nonzero; the intermediate files
     * are deleted in both cases.
     */
    private fun addWaterMark(videoPath: String): String {
        val workDir = StoragePaths.tmpDirPath
        val waterMarkVideoPath = "$workDir${File.separator}vc_water_mark.mp4"
        var waterMarkFile = File(waterMarkVideoPath)
        if (waterMarkFile.exists()) {
            waterMarkFile.delete()
        }

        val waterMarkImage = generateWaterMark(videoPath)
        var result = true
        val timeStart = System.currentTimeMillis()

        // Both names come from millisecond timestamps; the 1 and 2 suffixes keep them distinct
        // even when both calls return the same time.
        val videoTrailFile = File(workDir, "${System.currentTimeMillis()}1.mp4")
        val videoResultFile = File(workDir, "${System.currentTimeMillis()}2.mp4")
        var ret = FFmpeg.encode(videoPath, waterMarkImage, videoTrailFile.absolutePath)

        VideoCourseLogger.verbose(TAG, "doWaterMark ffmpeg encode cost = %d", System.currentTimeMillis() - timeStart)
        // concat runs only if encode returned 0, so ret holds the first failing code.
        if (ret == 0) {
            ret = FFmpeg.concat(arrayOf(videoPath, videoTrailFile.absolutePath), videoResultFile.absolutePath)
        }
        VideoCourseLogger.verbose(TAG, "doWaterMark ffmpeg concat cost = %d", System.currentTimeMillis() - timeStart)

        if (ret == 0) {
            Files.move(videoResultFile, waterMarkFile)
            videoTrailFile.delete()
        } else {
            videoTrailFile.delete()
            videoResultFile.delete()
            // fall back to the source video without watermark
            waterMarkFile = File(videoPath)
            VideoCourseLogger.debug(TAG, "ffmpeg.append error ret = $ret")
            result = false
        }
        VideoCourseLogger.verbose(TAG, "generate success = %s video path = %s", result, waterMarkFile.absolutePath)
        return waterMarkFile.absolutePath
    }

    /**
     * Unlike the audio mix, every sentence is included, recorded or not, with times kept in
     * milliseconds; the three lists are parallel by index.
     */
    private fun generateVttFile(dstVttPath: String) {
        val text = ArrayList<String>()
        val startTime = ArrayList<Long>()
        val endTime = ArrayList<Long>()
        Log.d(TAG, "generateVttFile: $dstVttPath")
        videoCourse.sententces.forEach {
            text.add(it.text)
            startTime.add(it.startAtMs)
            endTime.add(it.endAtMs)
        }
        WebVttWriter.writeWebVtt(text, startTime, endTime, dstVttPath)
    }

    /**
     * Draws on a 1280x720 design grid scaled by wRatio and hRatio to the real frame size, and
     * saves the image as watermark.png in the temp dir, overwriting any earlier one. For a
     * 1920x1080 video both ratios are 1.5: the background image is requested at 522x355, drawn
     * from (699, 362.25), and 54px text is centered at x 960, y 762.75.
     */
    private fun generateWaterMark(videoPath: String): String {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath)
        // parseInt throws if the metadata is missing or non-numeric; inside composeAndMix that
        // reaches onError.
        val height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
        val width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
        retriever.release()
        val wRatio = width / 1280f
        val hRatio = height / 720f
        val timeStart = System.currentTimeMillis()
        VideoCourseLogger.info(TAG, "generateWaterMark start realHeight:$height realWidth:$width")

        // Full-frame bitmap, so the image matches the video size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(DrawUtils.getColor(ColorRes2.vc_water_mark_background))

        val resBitmap = BitmapUtils.decodeResourceSampled(DialogIds.vc_water_mark_background, (348f * wRatio).toInt(), (237f * hRatio).toInt())

        val shader = BitmapShader(resBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint().apply {
            isAntiAlias = true
            setShader(shader)
        }
        // Sized to the decoded bitmap rather than the requested size, so the clamped shader fills
        // it exactly; the shader is anchored at the rect origin after the translate.
        val backgroundRectF = RectF(
            0f,
            0f,
            resBitmap.width.toFloat(),
            resBitmap.height.toFloat()
        )
        // save/restore confines the translate to the background, so the text is placed in
        // untranslated coordinates.
        canvas.save()
        canvas.translate(932f * wRatio / 2f, 483f * hRatio / 2f)
        canvas.drawRect(backgroundRectF, paint)
        canvas.restore()

        val textPaint = TextPaint().apply {
            color = DrawUtils.getColor(ColorRes2.vc_water_mark_text)
            textSize = 36f * wRatio
            isAntiAlias = true
        }
        DrawUtils.drawCenteredText(
            canvas,
            textPaint,
            AppContext.getString(StringIds.vc_water_mark_desc, getNickName()),
            1280 * wRatio / 2f,
            (360 + 118.5f + 30) * hRatio
        )
        val watermarkPath = "${StoragePaths.tmpDirPath}${File.separator}watermark.png"
        val fos = FileOutputStream(watermarkPath)
        // PNG is lossless, so the quality value 90 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
        fos.close()
        VideoCourseLogger.verbose(TAG, "generateWaterMark cost = %d", System.currentTimeMillis() - timeStart)
        return watermarkPath
    }

    private fun showLoading() {
        loadingImage.visibility = View.VISIBLE
        // The animation is restarted on each call; showRetryView and a successful compose clear
        // it.
        val loadingAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), AttrIds.attrId)
        loadingImage.startAnimation(loadingAnimation)
        waitingTv.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the views' layout space.
        errorTv.visibility = View.INVISIBLE
        retryTv.visibility = View.INVISIBLE
    }

    private fun showRetryView() {
        loadingImage.visibility = View.INVISIBLE
        waitingTv.visibility = View.INVISIBLE
        errorTv.visibility = View.VISIBLE
        retryTv.visibility = View.VISIBLE
        loadingImage.clearAnimation()
        // Each failure installs a fresh listener; a tap redoes the downloads and then the compose
        // with the same course, sink and callback.
        retryTv.setThrottledClickListener {
            startMerging()
        }
    }

    private fun startMerging() {
        showLoading()
        val downloadModels = VCUtil.buildDownloadModels(videoCourse)
        // umsAction!! requires startCompose to have run first. A download failure shows the retry
        // view; success resets the timer and composes.
        DownloadController.startDownloads(downloadModels, umsAction!!, { showRetryView() }) {
            startTimeMs = SystemClock.elapsedRealtime()
            composeVideo()
        }
    }

    /**
     * Public entry point; with a null callback, a successful result is logged and reported but not
     * passed on.
     */
    fun startCompose(videoCourseModel: VideoCourseModel, umsActionImp: UmsActionSink, callback: ((MergeResultModel) -> Unit)?) {
        this.videoCourse = videoCourseModel
        this.umsAction = umsActionImp
        this.resultCallback = callback
        startMerging()
    }
}
