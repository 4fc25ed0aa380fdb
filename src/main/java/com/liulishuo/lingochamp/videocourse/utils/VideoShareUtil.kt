/*
 * Shares video courses and users' recorded video works through ShareManager. The interactive entry
 * points build a share request for the backend and zip it with the videoCourseShare feature flag,
 * which falls back to true if the summary fails. On success they pass the returned share uid to
 * shareToChannels, which builds the share metadata and then either opens the share page or goes
 * straight to one channel. Work videos are routed by whether the work has a server id: published
 * works go to shareVideoWork, while unpublished works get a uid from prepareShareVideoWork that is
 * cached in the local upload database. shareLatestUserWork only fires a backend share request,
 * with no UI.
 */
package com.liulishuo.lingochamp.videocourse.utils

import android.content.Context
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SocialShareCampaign
import com.liulishuo.center.model.SocialShareChannel
import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.model.SocialShareDataModel
import com.liulishuo.center.model.SocialShareMetaModel
import com.liulishuo.center.model.SocialShareShareSourceModel
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.center.model.SocialShareType
import com.liulishuo.center.share.ShareManager
import com.liulishuo.center.utils.FeatureSummaryHolder
import com.liulishuo.pellelix.language.LCLanguage
import app.resourceids.StringIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.lingochamp.videocourse.model.LingoVideoWorkShareModel
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.model.VideoShareResponseModel
import com.liulishuo.lingochamp.videocourse.model.VideoWorkShareRequestModel
import com.liulishuo.lingochamp.videocourse.model.YoutubeShareModel
import com.liulishuo.lingochamp.videocourse.model.YoutubeShareRequestModel
import com.liulishuo.lingochamp.videocourse.model.YoutubeShareSentenceModel
import com.liulishuo.video_course.VideoWorkInfoModel
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.subscriber.subscribeQuietly
import app.appcontext.AppContext
import app.config3.RxSchedulers
import selector.VideoCourseConverter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import schedulers.MainScheduler

object VideoShareUtil {
    /**
     * Shares a course rather than a user's work. When model is given it is used directly with no
     * fetch; otherwise the course detail is loaded by courseId and converted. The returned
     * Disposable lets the caller cancel the chain.
     */
    fun shareVideoCourse(
        context: Context,
        courseId: String,
        isShowLingoscore: Boolean = false,
        umsMap: HashMap<String, String>,
        model: VideoCourseModel? = null,
        onShareStart: (() -> Unit)? = null,
        sharedSource: SocialShareShareSourceModel? = null,
    ): Disposable {
        // This is set inside flatMap before the share response is emitted, so onSuccess reads the
        // course's localized title, not this empty default.
        var shareTitle = ""

        var videoShareEnable = true
        val obs =
            (model?.let { Single.just(it) } ?: VideoCourseApi.impl.getVideoCourseDetail(courseId)
                .map { videoCoursesResponse -> VideoCourseConverter.convert(videoCoursesResponse.video_course) })
                .flatMap {
                    shareTitle = it.localizedTitle
                    // Sends the course's sentence list with start and end times converted to Int,
                    // plus the current user's nick and avatar, each defaulting to an empty string
                    // when null.
                    VideoCourseApi.share.shareYoutubeVideoWork(YoutubeShareRequestModel(data = YoutubeShareModel(
                        title = it.title,
                        localizedTitle = it.localizedTitle,
                        youtubeVideoSource = it.youtubeVideoSource,
                        sentences = it.sententces.map { s ->
                            YoutubeShareSentenceModel(
                                text = s.text,
                                localizedText = s.localizedText,
                                startAtMs = s.startAtMs.toInt(),
                                endAtMs = s.endAtMs.toInt()
                            )
                        },
                        videoCourseId = it.id,
                        nickname = UserHelper.getUser().nick ?: "",
                        avatar = UserHelper.getUser().avatar ?: "",
                        coverUrl = it.coverUrl,
                        language = LCLanguage.getLanguageTag(),
                        copyRight = it.copyRight
                    )))
                }.zipWith(
                    FeatureSummaryHolder.getSummary().map { it.videoCourseShare }.onErrorReturn {
                            // A failing feature summary must not block sharing, so the flag
                            // defaults to true and the zip still emits the share response.
                            true
                    }
                ) { response, shouldShow ->
                    videoShareEnable = shouldShow

                    response
                }.subscribeOn(RxSchedulers.network()).observeOn(MainScheduler.mainThread())


        return obs.subscribeWith(object : ToastErrorObserver<VideoShareResponseModel>(
            false
        ) {

            // The error is only logged: super.onError is not called, no share page opens, and
            // onShareStart still runs so callers are notified either way.
            override fun onError(e: Throwable) {
                VideoCourseLogger.debug("MoreShareVideoCourseUtil", "error: ${e.message}")
                onShareStart?.invoke()
            }

            // This runs on the main thread because of observeOn. It shares with no local file path
            // and no preselected channel, so the share page opens with the five link channels
            // only.
            override fun onSuccess(t: VideoShareResponseModel) {
                super.onSuccess(t)
                onShareStart?.invoke()
                shareToChannels(
                    umsMap,
                    t,
                    shareTitle,
                    null,
                    isShowLingoscore = isShowLingoscore,
                    sharedSource = sharedSource
                )
            }
        })
    }

    fun shareWorkVideo(
        context: Context,
        workVideo: VideoWorkInfoModel,
        isShowLingoscore: Boolean = false,
        umsMap: HashMap<String, String>,
        channel: String? = null,
        onShareStart: (() -> Unit)? = null,
        sharedSource: SocialShareShareSourceModel? = null,
    ): Disposable {
        // A work whose server id is empty is treated as not yet published.
        val unpublishedWork = workVideo.videoWork.id.isEmpty()
        // An explicit sharedSource wins. Otherwise the source is preview for unpublished works and
        // publish for published ones.
        val source = sharedSource
            ?: if (unpublishedWork) SocialShareSource.LINGOVIDEO_REPORT_PREVIEW.model else SocialShareSource.LINGOVIDEO_REPORT_PUBLISH.model

        return if (unpublishedWork) {
            shareUnpublishedWork(context, workVideo, isShowLingoscore, umsMap, channel, onShareStart, source)
        } else {
            sharePublishedWork(
                context,
                workVideo,
                isShowLingoscore,
                umsMap,
                channel,
                onShareStart,
                source
            )
        }
    }

    /**
     * Sends a share request for the first work returned for the course, under the given uid, with
     * no progress dialog, callback or share page. If the list is empty, first() throws
     * NoSuchElementException inside map, so the Single errors and shareVideoWork is never called.
     */
    fun shareLatestUserWork(uid: String, videoCourseId: String) {
        VideoCourseApi.impl.getUserVideoWorks(videoCourseId).map { resp -> resp.workVideos.first() }
            .flatMap { work ->
                VideoCourseApi.share.shareVideoWork(VideoWorkShareRequestModel("lingoVideoCourse", LingoVideoWorkShareModel(
                        title = work.videoCourseInfo.title,
                        localizedTitle = work.videoCourseInfo.localizedTitle,
                        videoDuration = work.videoCourseInfo.videoDurationMs,
                        coverUrl = work.videoCourseInfo.coverUrl,
                        videoWorkUrl = work.videoWork.videoWorkUrl,
                        vttUrl = work.videoWork.vttUrl,
                        videoWorkId = work.videoWork.id,
                        videoCourseId = work.videoCourseInfo.id,
                        nickname = UserHelper.getUser().nick ?: "",
                        avatar = UserHelper.getUser().avatar ?: "",
                        language = LCLanguage.getLanguageTag(),
                        publishedAtSec = work.videoWork.publishedAtSec.toLongOrNull()
                    ), uid))
            }.subscribeQuietly()
    }

    /**
     * Registers an already published work with the backend and shares the returned uid. Unlike
     * shareLatestUserWork, the request is built without a uid argument. A publishedAtSec that is
     * not a valid number is sent as null through toLongOrNull.
     */
    private fun sharePublishedWork(
        context: Context,
        workVideo: VideoWorkInfoModel,
        isShowLingoscore: Boolean,
        umsMap: HashMap<String, String>,
        channel: String?,
        onShareStartCallback: (() -> Unit)?,
        sharedSource: SocialShareShareSourceModel?,
    ): Disposable {
        var videoShareEnable = true
        val obs = VideoCourseApi.share.shareVideoWork(VideoWorkShareRequestModel("lingoVideoCourse", LingoVideoWorkShareModel(
            title = workVideo.videoCourseInfo.title,
            localizedTitle = workVideo.videoCourseInfo.localizedTitle,
            videoDuration = workVideo.videoCourseInfo.videoDurationMs,
            coverUrl = workVideo.videoCourseInfo.coverUrl,
            videoWorkUrl = workVideo.videoWork.videoWorkUrl,
            vttUrl = workVideo.videoWork.vttUrl,
            videoWorkId = workVideo.videoWork.id,
            videoCourseId = workVideo.videoCourseInfo.id,
            nickname = UserHelper.getUser().nick ?: "",
            avatar = UserHelper.getUser().avatar ?: "",
            language = LCLanguage.getLanguageTag(),
            publishedAtSec = workVideo.videoWork.publishedAtSec.toLongOrNull()
        ))).zipWith(
            FeatureSummaryHolder.getSummary().map { it.videoCourseShare }.onErrorReturn {
                true
            }
        ) { response, shouldShow ->
            videoShareEnable = shouldShow

            response
        }.compose(ProgressDialogTransformer(context)).observeOn(MainScheduler.mainThread()).subscribe { data, e ->
            onShareStartCallback?.invoke()
            // The callback above runs on both success and error; only a successful response goes
            // on to sharing. The local work file path is passed along, so the Instagram video
            // channel is offered whenever that path is set.
            if (e == null) {
                shareToChannels(
                    umsMap,
                    data,
                    workVideo.videoCourseInfo.localizedTitle,
                    workVideo.videoWork.localVideoWorkPath,
                    isShowLingoscore = isShowLingoscore,
                    channel = channel,
                    sharedSource = sharedSource
                )
            }
        }
        // The Disposable from subscribe is returned so the caller can cancel the request.
        return obs
    }

    /**
     * Shares a work that has no server id yet, using a share uid tied to its local upload record
     * instead of a published work id.
     */
    private fun shareUnpublishedWork(
        context: Context,
        workVideo: VideoWorkInfoModel,
        isShowLingoscore: Boolean,
        umsMap: HashMap<String, String>,
        channel: String?,
        onShareStartCallback: (() -> Unit)?,
        sharedSource: SocialShareShareSourceModel?
    ): Disposable {
        // A missing upload id falls back to 0, which is used both for the lookup and for the uid
        // update below.
        val uploadWorkId = workVideo.videoWork.uploadWorkId ?: 0L

        // Reuse the share uid stored for this upload, or request a new one and store it
        var obs = Single.create<String> { s ->
            val dao = VideoCourseDB.getDatabase().workUploadDao()
            val data = dao.getById(uploadWorkId)
            // A missing row or a missing saved uid yields an empty string, which triggers a fresh
            // uid request below.
            s.onSuccess(data?.sharedUid ?: "")
        }.subscribeOn(RxSchedulers.database()).flatMap { uid ->
            if (uid.isEmpty()) {
                // The new uid is written back to the upload row before it is emitted. Later shares
                // of the same upload therefore reuse it and produce the same link URL.
                VideoCourseApi.share.prepareShareVideoWork()
                    .doOnSuccess { m ->
                        VideoCourseDB.getDatabase().workUploadDao().updateSharedUid(uploadWorkId, m.uid)
                    }
            } else {
                Single.just(VideoShareResponseModel(uid))
            }
        }.zipWith(
            FeatureSummaryHolder.getSummary().map { it.videoCourseShare }.onErrorReturn {
                // Only the share response is kept and the flag's value is ignored here, but a
                // summary failure still cannot fail the zip.
                true
            }
        ) { share, _ ->
            share
        }.compose(ProgressDialogTransformer(context)).observeOn(RxSchedulers.ui()).subscribe { data, e ->
            onShareStartCallback?.invoke()
            // As in the published path, the callback fires on either outcome and channels open
            // only on success; here results are observed on RxSchedulers.ui().
            if (e == null) {
                shareToChannels(
                    extra = umsMap,
                    t = data,
                    title = workVideo.videoCourseInfo.localizedTitle,
                    workFilePath = workVideo.videoWork.localVideoWorkPath,
                    isShowLingoscore = isShowLingoscore,
                    channel = channel,
                    sharedSource = sharedSource
                )
            }
        }

        return obs
    }


    /**
     * Builds the share metadata from the backend uid and hands it to ShareManager. The uid serves
     * both as the shareId and as the argument inserted into the share URL string.
     */
    private fun shareToChannels(
        extra: HashMap<String, String>,
        t: VideoShareResponseModel,
        title: String,
        workFilePath: String? = null,
        channel: String? = null,
        isShowLingoscore: Boolean = false,
        sharedSource: SocialShareShareSourceModel? = null
    ) {
        // These five link channels are always offered, in this order.
        val channelModels =
            mutableListOf(
                SocialShareChannelModel(SocialShareType.LINK, SocialShareChannel.FACEBOOK.value),
                SocialShareChannelModel(SocialShareType.LINK, SocialShareChannel.TWITTER.value),
                SocialShareChannelModel(SocialShareType.LINK, SocialShareChannel.WHATSAPP.value),
                SocialShareChannelModel(SocialShareType.LINK, SocialShareChannel.LINE.value),
                SocialShareChannelModel(SocialShareType.LINK, SocialShareChannel.MORE_SHARE.value)
            )
        // Instagram is added as a video channel only when a local work file path is given;
        // shareVideoCourse passes null, so it never offers Instagram.
        if (workFilePath != null) {
            channelModels.add(SocialShareChannelModel(SocialShareType.VIDEO, SocialShareChannel.INSTAGRAM.value))
        }
        val campaign = SocialShareCampaign.Lingovideo_report
        // Without an explicit source, the share is tagged UNKNOWN.
        val model = sharedSource
            ?: SocialShareSource.UNKNOWN.model
        // The share URL is the formatted string resource with the share uid inserted.
        val data = SocialShareDataModel(
            linkUrl = AppContext.getString(StringIds.videoCourseShareUrl, t.uid),
            shareId = t.uid,
            videoPath = workFilePath,
            isShowLingoscore = isShowLingoscore,
            ums = extra
        )
        // The overall share type stays LINK even when the Instagram video channel is in the list.
        val meta = SocialShareMetaModel(
            shareType = SocialShareType.LINK,
            shareCampaign = campaign,
            shareSource = model,
            shareData = data,
            shareChannels = channelModels
        )
        // A given channel value goes straight to that channel through selectChannel; otherwise the
        // share page opens with channelModels.
        if (channel != null) {
            ShareManager.selectChannel(meta, channel)
        } else {
            ShareManager.openSharePage(meta)
        }
    }
}
