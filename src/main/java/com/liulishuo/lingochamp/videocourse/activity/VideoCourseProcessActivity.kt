/*
 * Runs one dubbing session for a video course: initView takes the course from the extras or
 * fetches it, loadLocalState merges saved progress from the local database on an IO thread, and
 * showProcessFragment hands the result to VideoCourseProcessFragment. When publishWork is called,
 * buildReport turns the sentence records into a stored report and clears the saved progress, and
 * onWorkUploaded then opens the work page, possibly the share page, and finishes. The Rx chains
 * are registered for disposal with the activity.
 */
package com.liulishuo.lingochamp.videocourse.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import account.LcAccount
import com.liulishuo.center.utils.disposeOnDestroy
import com.liulishuo.pellelix.language.LCLanguage
import com.liulishuo.lingochamp.videocourse.UploadVideoWork
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.lingochamp.videocourse.fragment.BaseVideoCourseFragment
import com.liulishuo.lingochamp.videocourse.fragment.VideoCourseProcessFragment
import com.liulishuo.lingochamp.videocourse.model.VideoCourseDubStateModel
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.utils.VideoCourseReportUtils
import com.liulishuo.lingochamp.videocourse.utils.VideoWorkInfoBuilder
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.ReportType
import com.liulishuo.report.ScoreReportModel
import com.liulishuo.report.SentenceReportModel
import com.liulishuo.report.SentenceType
import com.liulishuo.report.VideoCourseReportModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.SilentSingleObserver
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.video_course.GetVideoCoursesResponse
import com.liulishuo.video_course.VideoWorkPrivacy
import com.liulishuo.video_course.VideoWorkReportModel
import config.AppConfig
import app.config3.RxSchedulers
import selector.VideoCourseConverter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import kotlin.jvm.internal.Ref
import navigation.AppNavigator
import app.config4.AdminConfigHolder
import schedulers.IoScheduler

class VideoCourseProcessActivity : BaseActivity() {

    /**
     * Monotonic mark from elapsedRealtime, set when the object is built and reset in initView, so
     * time measured against it is not moved by wall-clock changes.
     */
    private var startTime = SystemClock.elapsedRealtime()

    fun getStartTime(): Long {
        return startTime
    }

    companion object Launcher {

        /**
         * Passes the whole course in the extras; with enterFrom 1, initView loads it directly
         * instead of fetching. A null activity does nothing.
         */
        fun launch(activity: BaseActivity?, videoCourse: VideoCourseModel, enterFrom: Int, category: String, level: String) {
            activity?.run {
                val extras = Bundle()
                extras.putParcelable("BUNDLE_VIDEO_COURSE_MODEL", videoCourse)
                extras.putInt("BUNDLE_ENTER_FROM", enterFrom)
                extras.putString("CATEGORY", category)
                extras.putString("LEVEL_ID", level)
                activity.launchActivity(VideoCourseProcessActivity::class.java, extras)
            }
        }

        /**
         * Passes only the id; initView fetches the course for any enterFrom other than 1, while 1
         * here would find no model and finish.
         */
        fun launchById(activity: BaseActivity?, videoCourseId: String, enterFrom: Int) {
            activity?.run {
                val extras = Bundle()
                extras.putString("BUNDLE_VIDEO_COURSE_ID", videoCourseId)
                extras.putInt("BUNDLE_ENTER_FROM", enterFrom)
                activity.launchActivity(VideoCourseProcessActivity::class.java, extras)
            }
        }

        /**
         * startLearnResult is ignored. A response without video_course yields an
         * empty VideoCourseModel.
         */
        private fun toVideoCourseModel(videoCoursesResponse: GetVideoCoursesResponse, startLearnResult: Any): VideoCourseModel {
            var model = VideoCourseModel()
            val baseVideoCourseInfo = videoCoursesResponse.video_course
            if (baseVideoCourseInfo != null) {
                model = VideoCourseConverter.convert(baseVideoCourseInfo)
            }
            return model
        }

        /**
         * Result handler for publishWork, run on the main thread with exactly one of model or
         * throwable set. On success buildReport filled the holder before emitting, so both
         * non-null assertions hold; on failure the files at compoundVideoPath and vttPath are
         * deleted in the background.
         */
        private fun onWorkUploaded(activity: VideoCourseProcessActivity, workReportModel: Ref.ObjectRef<VideoWorkReportModel?>, compoundVideoPath: String, vttPath: String, model: VideoCourseReportModel?, throwable: Throwable?) {
            if (throwable == null) {
                UploadVideoWork.persistUploadInfo(model!!)
                val workInfo = VideoWorkInfoBuilder.build(model, workReportModel.element!!)
                AppNavigator.getVideoCoursePlugin().openVideoWorkInfo(
                    activity.mContext,
                    workInfo,
                    "user_video_work",
                    model.videoPath,
                    model.vttPath,
                    activity.category,
                    activity.levelId
                )

                // The share page opens one second later only for scores of 75 or more: 80 opens
                // it, 74 does not.
                if (model.score >= 75) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        showSharePage(activity, model)
                    }, 1000L)
                }

                // Counts successful publishes in the account store; a missing key reads as 0, so
                // the first publish stores 1.
                val publishCount = LcAccount.instance.getInt("sp.int.publish_count", 0)
                LcAccount.instance.put("sp.int.publish_count", publishCount + 1)
                activity.finish()
            } else {
                VCUtil.deleteFilesAsync(compoundVideoPath, vttPath)
            }
        }

        private fun showSharePage(activity: VideoCourseProcessActivity, model: VideoCourseReportModel) {
            AppNavigator.getReportPlugin().openCourseReport(activity.mContext, "/share/video_course?theme=transparent&score=" + model.score, CourseReportModel(ReportType.VIDEO_COURSE, model))
        }

        /**
         * Runs on the IO scheduler inside Single.create, so an exception thrown here reaches the
         * subscriber as the throwable and takes the failure branch of onWorkUploaded.
         */
        private fun buildReport(videoCourse: VideoCourseModel, compoundVideoPath: String, vttPath: String, workReportModel: Ref.ObjectRef<VideoWorkReportModel?>, emitter: SingleEmitter<VideoCourseReportModel>) {

            // A non-zero admin value replaces the computed score in all five fields, e.g. 90 gives
            // ScoreReportModel(90, 90, 90, 90, 90); 0, also the default when unset, keeps the
            // score built from the sentences.
            val int = AdminConfigHolder.getInt("admin.string.sp_vc_score", 0)
            val scoreReport = if (int == 0) {
                VideoCourseReportUtils.buildScoreReport(videoCourse.sententces)
            } else {
                ScoreReportModel(int, int, int, int, int)
            }

            // Read before the deletes below, so the saved study duration still reaches the report.
            val query = VideoCourseDB.getDatabase().dubStateDao().query(videoCourse.id)

            // delete db
            VideoCourseDB.getDatabase().dubStateDao().deleteByVideoCourseId(videoCourse.id)
            // With both the dub state and the sentence records gone, the next syncLocalState for
            // this course builds a fresh state and restores no recordings.
            VideoCourseDB.getDatabase().sentenceRecordDao().deleteByVideoCourseId(videoCourse.id)

            val platFormToken = AppConfig.platformToken
            val id = videoCourse.id

            // sentences
            val sentences = videoCourse.sententces
            val list = ArrayList<SentenceReportModel>()
            // One native-type report per sentence from its recording path, raw report, text and
            // localized text; an empty sentence list gives an empty list.
            for (videoSentenceModel in sentences) {
                val sentenceReportModel = SentenceReportModel(SentenceType.NATIVE,
                    null,
                    videoSentenceModel.record.recordFilePath,
                    null,
                    videoSentenceModel.record.rawReport,
                    null,
                    null,
                    videoSentenceModel.text,
                    videoSentenceModel.localizedText)
                list.add(sentenceReportModel)
            }

            val score = scoreReport.score
            // Zero when no dub state was saved; the Long is narrowed to Int.
            val studyDuration = (query?.studyDuration ?: 0L).toInt()
            val videoCoverUrl = videoCourse.coverUrl
            val videoTitle = videoCourse.localizedTitle
            val videoLevel = videoCourse.localizedLevelId
            val schemaId = videoCourse.sourceKind.name
            val title = videoCourse.title

            val reportModel = VideoCourseReportModel(0L, id, platFormToken, title, videoTitle, list, scoreReport, null, "", "", score, studyDuration, VideoWorkPrivacy.PUBLIC, null, compoundVideoPath, vttPath, 0, 0L, videoCoverUrl, videoLevel, schemaId)
            // The 0L placeholder id is replaced by the value insert returns, so the emitted model
            // carries the stored id.
            reportModel.id = VideoCourseDB.getDatabase().workUploadDao().insert(reportModel)
            // Filled before onSuccess so onWorkUploaded can read it on the main thread.
            workReportModel.element = VideoWorkReportModel(VideoCourseReportUtils.buildSentenceReports(videoCourse.sententces), VideoCourseReportUtils.buildWeakWordReports(videoCourse.sententces))
            emitter.onSuccess(reportModel)
        }

    }

    /**
     * Read from the extras in initView, empty when absent, and forwarded to the process fragment
     * and the work info page.
     */
    private var category = ""

    private var levelId = ""

    override fun initView() {
        super.initView()
        startTime = SystemClock.elapsedRealtime()
        category = intent.extras?.getString("CATEGORY") ?: ""
        levelId = intent.extras?.getString("LEVEL_ID") ?: ""
        // getInt yields 0 for a missing key, so enterFrom is null only when there are no extras at
        // all; null and every value other than 1 fetch by id.
        val enterFrom = intent.extras?.getInt("BUNDLE_ENTER_FROM")
        // 1: the course model itself is passed in the extras
        if (enterFrom != null && enterFrom == 1){
            try {
                // A missing model makes the !! throw; it is logged and the activity closes.
                loadLocalState(intent.extras?.getParcelable<VideoCourseModel>("BUNDLE_VIDEO_COURSE_MODEL")!!)
            }catch (e: Exception){
                VideoCourseLogger.error("VideoCourseProcessActivity",e,"video course must not null")
                finish()
            }

        }else{
            // A missing id is fetched as the empty string.
            fetchCourse(intent.extras?.getString("BUNDLE_VIDEO_COURSE_ID") ?: "")
        }
    }

    override fun onBackPressed() {
        val fragmentById = supportFragmentManager.findFragmentById(rootViewId)
        if (fragmentById is BaseVideoCourseFragment) {
            // While a course fragment is shown, it takes the back key itself (its pause dialog,
            // or leaving).
            fragmentById.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds new extras rather than reusing the intent's, so the fragment gets the model merged by
     * loadLocalState and the category and level read in initView.
     */
    fun showProcessFragment(videoCourse: VideoCourseModel) {
        val extras = Bundle()
        extras.putParcelable("BUNDLE_VIDEO_COURSE_MODEL", videoCourse)
        // The ?: 1 applies only when the intent has no extras; a bundle without the key gives 0.
        extras.putInt("BUNDLE_ENTER_FROM", intent.extras?.getInt("BUNDLE_ENTER_FROM") ?: 1)
        extras.putString("CATEGORY", category)
        extras.putString("LEVEL_ID", levelId)
        replaceFragment(VideoCourseProcessFragment.newInstance(extras), false, "VideoCourseProcessFragment")
    }

    fun publishWork(videoCourse: VideoCourseModel, compoundVideoPath: String, vttPath: String) {
        // Holder written by buildReport on the IO thread and read by onWorkUploaded on the main
        // thread, carrying the sentence and weak-word reports next to the emitted model.
        val workReportModel = Ref.ObjectRef<VideoWorkReportModel?>()
        Single.create<VideoCourseReportModel> { buildReport(videoCourse, compoundVideoPath, vttPath, workReportModel, it) }
            .subscribeOn(IoScheduler.getScheduler())
            .observeOn(RxSchedulers.main())
            .subscribe(BiConsumer { model: VideoCourseReportModel?, throwable: Throwable? -> onWorkUploaded(this, workReportModel, compoundVideoPath, vttPath, model, throwable) })
            .disposeOnDestroy(this)
    }

    /**
     * Database work runs on the IO scheduler and the fragment is shown on the main thread; a
     * failure is only logged at debug level.
     */
    private fun loadLocalState(videoCourseModel: VideoCourseModel) {
        Single.create<VideoCourseModel> {
            syncLocalState(videoCourseModel, it)
        }.subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .doOnSubscribe { it.disposeOnDestroy(this) }
            .subscribe(object : SilentSingleObserver<VideoCourseModel>() {
                override fun onSuccess(t: VideoCourseModel) {
                    super.onSuccess(t)
                    showProcessFragment(t)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    VideoCourseLogger.debug("VideoCourseProcessActivity", "loadLocalState error:${throwable.message}")
                }
            })
    }

    /**
     * Merges saved dubbing progress into the course model. Without saved state a fresh one is made
     * for this version with zeroed counters; otherwise the language is refreshed and the state is
     * either reset or used to restore recordings.
     */
    private fun syncLocalState(videoCourseModel: VideoCourseModel, emitter: SingleEmitter<VideoCourseModel>) {
        var query = VideoCourseDB.getDatabase().dubStateDao().query(videoCourseModel.id)
        query = if (query == null) {
            VideoCourseDubStateModel(videoCourseModel.id, videoCourseModel.versionTimestampUsec, 0L, LCLanguage.getSupportLanguage(), 0)
        } else {
            query.language = LCLanguage.getSupportLanguage()
            // A different version timestamp or the restart flag resets the index to sentence 0 and
            // deletes the course's sentence records, so no earlier recording is restored.
            if (videoCourseModel.versionTimestampUsec != query.versionTimeStampUsec || videoCourseModel.restart) {
                query.videoCourseId = videoCourseModel.id
                query.versionTimeStampUsec = videoCourseModel.versionTimestampUsec
                query.curSentenceIndex = 0
                VideoCourseDB.getDatabase().sentenceRecordDao().deleteByVideoCourseId(videoCourseModel.id)
                query
            } else {
                for (videoSentenceModel in videoCourseModel.sententces) {
                    // Records are keyed by course id and sentence id joined with an underscore,
                    // e.g. course c1 and sentence s3 give c1_s3; sentences without a stored record
                    // keep their current one.
                    val sentenceRecordModel = VideoCourseDB.getDatabase().sentenceRecordDao().query(videoCourseModel.id + "_" + videoSentenceModel.id)
                    if (sentenceRecordModel != null) {
                        videoSentenceModel.record = sentenceRecordModel
                    }
                }
                query
            }
        }
        // Written back in every branch, so a new or reset state is stored before the fragment
        // starts.
        VideoCourseDB.getDatabase().dubStateDao().upsert(query)
        videoCourseModel.dubStateModel = query

        emitter.onSuccess(videoCourseModel)
    }

    /**
     * Both requests must succeed for zip to emit; the startLearn result is discarded and any
     * failure reaches ToastErrorObserver. A fetched model still goes through loadLocalState, so
     * saved progress is merged just as for a passed-in model.
     */
    private fun fetchCourse(videoCourseId: String) {
        val api = VideoCourseApi.impl
        // 拉取视频详情
        val single = Single.zip(api.getVideoCourseDetail(videoCourseId),
                api.startLearn(videoCourseId),
                BiFunction<GetVideoCoursesResponse, Any, VideoCourseModel> { response, startLearnResult -> toVideoCourseModel(response, startLearnResult) })
                .subscribeOn(RxSchedulers.computation())
                .observeOn(RxSchedulers.main())
                .compose(ProgressDialogTransformer(this, false))
        val observer = object : ToastErrorObserver<VideoCourseModel>() {
            override fun onSuccess(t: VideoCourseModel) {
                super.onSuccess(t)
                loadLocalState(t)
            }
        }
        addDisposable(observer)
        single.subscribe(observer)
    }

}
