/*
 * Hosts one lesson episode: initView first shows a download fragment for the lesson package, and
 * its completion callback runs loadEpisode, which swaps in a practice or challenge fragment. For
 * practice, the user's episode record is read from the local database on the io scheduler and
 * handed to the fragment on the main thread. If that read fails, the fragment is still shown, just
 * without the record. The companion object is the entry point: it checks guest email binding and
 * reads the stored practice mode. It then either opens the episode directly or first fetches a
 * course report, which may open the report screen instead.
 */
package com.liulishuo.lingochamp.learn.activity

import android.os.Bundle
import app.course.data.AudioPathBuilder
import app.appcontext.AppContext
import app.config3.RxSchedulers
import com.liulishuo.center.download.DOWNLOAD_FROM
import com.liulishuo.center.download.DownloadModel
import com.liulishuo.center.download.DownloadProgressFragment
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.fragment.EpisodeChallengeFragment
import com.liulishuo.lingochamp.learn.fragment.EpisodePracticeFragment
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserEpisodeModel
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.CourseReportRequestModel
import com.liulishuo.report.ReportType
import com.liulishuo.report.MelmeTiaRequestModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.common2.LearningLogger
import navigation.AppNavigator
import storage.readString
import account.LcAccount

class LessonEpisodeActivity : BaseActivity() {

    /**
     * Set only in initData from the "lesson" extra; it stays uninitialized when initData finishes
     * early.
     */
    private lateinit var lesson: LessonModel
    private var isFinished = false
    /**
     * Starts as UNKNOWN and is replaced from the "episode_type" extra; loadEpisode later forces
     * PRACTICE unless it is CHALLENGE or isFinished is set.
     */
    private var episodeType: EpisodeType.Enum = EpisodeType.Enum.UNKNOWN
    private var isTobCustomCourse = false

    override fun initData(savedInstanceState: Bundle?, extras: Bundle?) {
        super.initData(savedInstanceState, extras)
        val lesson = extras?.getParcelable<LessonModel>("lesson")
        // Missing extras or a missing lesson close the activity and return before the other keys
        // are read, leaving lesson uninitialized.
        if (extras == null || lesson == null) {
            finish()
            return
        } else {
            this.lesson = lesson
        }

        // An absent key reads as 0 from getInt and goes through fromValue like any other value.
        this.episodeType = extras.getInt("episode_type").let { EpisodeType.Enum.fromValue(it) }
        this.isTobCustomCourse = extras.getBoolean("is_tob_custom_course", false)
    }

    override fun initView() {
        super.initView()
        // Guards the early-finish case from initData; reading the uninitialized lateinit lesson
        // would throw UninitializedPropertyAccessException.
        if (!this::lesson.isInitialized) {
            return
        }
        // A null package URL becomes an empty string for the download URL only; the path builders
        // still receive the raw nullable value.
        val packageUrl = this.lesson.packageUrl ?: ""
        val downloadModel: DownloadModel = DownloadModel(
            packageUrl,
            AudioPathBuilder.zipFilePath(
                this.lesson.courseId,
                this.lesson.id,
                this.lesson.packageUrl
            ),
            AudioPathBuilder.recordFilePath(
                this.lesson.courseId,
                this.lesson.id,
                this.lesson.packageUrl
            ),
            true
        )
        val downloadModelList: ArrayList<DownloadModel> = ArrayList()
        downloadModelList.add(downloadModel)
        // The download fragment's callback runs loadEpisode, so the episode fragment replaces it
        // only once that callback fires.
        replaceFragment(
            DownloadProgressFragment.newInstance(
                DOWNLOAD_FROM.LINGO_SPEAK,
                downloadModelList
            ) {
                loadEpisode()
            }, false
        )
    }

    /**
     * The fragment is rebuilt only when the type actually changes, and always with a null user
     * record, so no stored progress is passed on this path.
     */
    fun setEpisodeType(episodeType: EpisodeType.Enum) {
        if (episodeType != this.episodeType) {
            this.episodeType = episodeType
            showEpisodeFragment(episodeType, null)
        }
    }

    /**
     * Accessor used by queryEpisodeModel and showEpisodeFragment; it throws if called before
     * initData has set the lesson.
     */
    fun getLesson(): LessonModel {
        return lesson!!
    }

    fun loadEpisode() {
        // Challenge episodes, and the isFinished case, skip the database query and show the
        // fragment with no user record.
        if (isFinished || episodeType == EpisodeType.Enum.CHALLENGE) {
            showEpisodeFragment(episodeType, null)
        } else {
            // Every other type, including UNKNOWN, is coerced to PRACTICE before querying, so this
            // branch always ends in a practice fragment.
            episodeType = EpisodeType.Enum.PRACTICE
            val disposable = Single.create<UserEpisodeModel> { e -> queryEpisodeModel(e) }
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : ToastErrorObserver<UserEpisodeModel>() {
                    override fun onSuccess(userEpisodeModel: UserEpisodeModel) {
                        super.onSuccess(userEpisodeModel)
                        // This reads the episodeType field when the callback runs, so a
                        // setEpisodeType call made during the query decides which fragment
                        // appears.
                        showEpisodeFragment(episodeType, userEpisodeModel)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The superclass handles the error first, then the fragment is shown
                        // anyway without a stored record.
                        showEpisodeFragment(episodeType, null)
                    }
                })
            addDisposable(disposable)
        }
    }

    private fun queryEpisodeModel(e: SingleEmitter<UserEpisodeModel>) {
        val lesson = getLesson()
        val unitModel = LearnDatabase.getInstance().userUnitDao().query(lesson.unitId)
        // The lesson counts as finished when the unit's finishedLessonIds contains its id; for
        // example, ids [a, b] with lesson id b filter to [b], which is not empty, so the result is
        // true. A missing unit or a null list gives false.
        val isFinished = unitModel?.finishedLessonIds?.filter {
            it == lesson.id
        }.isNullOrEmpty().not()
        val episode = lesson.getEpisode(EpisodeType.Enum.PRACTICE)
        var userEpisodeModel = LearnDatabase.getInstance().userEpisodeDao().query(episode?.id)
        if (userEpisodeModel != null) {
            e.onSuccess(userEpisodeModel)
        } else {
            // When no record is stored, a default record is built with the PRACTICE type value and
            // the computed finished flag; this fallback is the only place that flag is used.
            userEpisodeModel = UserEpisodeModel(
                EpisodeType.Enum.PRACTICE.value, null, null,
                "", null, null, null, isFinished
            )
            e.onSuccess(userEpisodeModel)
        }
    }

    private fun showEpisodeFragment(episodeType: EpisodeType.Enum, userEpisodeModel: UserEpisodeModel?) {
        val episode = getLesson().getEpisode(episodeType)
        // A lesson with no episode of the requested type closes the activity.
        if (episode == null) {
            finish()
            return
        }

        // Dispatches on the episode's own type rather than the argument; any type other than
        // practice or challenge closes the activity.
        when (episode.type) {
            EpisodeType.Enum.PRACTICE -> {
                replaceFragment(
                    EpisodePracticeFragment.newInstance(
                        episode,
                        isFinished,
                        userEpisodeModel,
                        getLesson().isTopSelect,
                        isTobCustomCourse
                    ), false
                )
            }
            EpisodeType.Enum.CHALLENGE -> {
                replaceFragment(
                    EpisodeChallengeFragment.newInstance(
                        episode,
                        isFinished,
                        isTobCustomCourse
                    ), false
                )
            }
            else -> {
                finish()
                return
            }
        }
    }

    override fun onBackPressed() {
        var fragment = supportFragmentManager.findFragmentById(rootViewId)
        // While the download fragment is in the root container, back notifies it and then finishes
        // the activity unless it is already finishing; otherwise the default back behavior
        // applies.
        if (fragment is DownloadProgressFragment) {
            fragment.onBackClicked()
            if (!isFinishing) {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DataEventUtils.enqueueUploadSession()
    }

    companion object Launcher {

        /**
         * Writes the three extras that initData reads, under the same keys.
         */
        fun startLessonEpisode(activity: BaseActivity, lessonModel: LessonModel, episodeType: EpisodeType.Enum, isTobCustomCourse: Boolean) {
            val bundle = Bundle()
            bundle.putParcelable("lesson", lessonModel)
            bundle.putInt("episode_type", episodeType.value)
            bundle.putBoolean("is_tob_custom_course", isTobCustomCourse)
            activity.launchActivity(LessonEpisodeActivity::class.java, bundle)
        }

        /**
         * 启动练习
         * @param activity 启动练习的 Activity
         * @param lessonModel 练习的课程信息
         * @param episodeType 练习中的分段
         */
        fun startEpisode(activity: BaseActivity, lessonModel: LessonModel?, episodeType: EpisodeType.Enum = EpisodeType.Enum.UNKNOWN,
                         isTobCustomCourse: Boolean = false) {
            // 当前账号为游客，发起练习时检测是否绑定邮箱，未绑定邮箱则提示绑定后再练习
            if (UserHelper.getUser().isGuestUser()) {
                // A guest with no email opens the email-binding Flutter route and returns before
                // the null-lesson check or any mode lookup.
                val userInfoModel = UserHelper.getUser().userInfoModel
                if (userInfoModel?.email.isNullOrEmpty()) {
                    AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(AppContext.getContext(),
                            "bind_email_dialog?active=false", true)
                    return
                }
            }

            if (lessonModel == null) {
                LearningLogger.logInfo(LessonEpisodeActivity::class.java.simpleName, "lesson is null")
                return
            }
            // The mode is read on the io scheduler and acted on in the main-thread observer below.
            val disposable = Single.create<Int> { e -> queryPracticeMode(lessonModel, e)
            }
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : ToastErrorObserver<Int>() {
                    override fun onSuccess(mode: Int) {
                        // Modes 1 and 2 open practice directly and ignore the requested
                        // episodeType; any other mode, including the default 0, goes through the
                        // report check. For example, with no stored record and a matching retry
                        // lesson id, the mode is 1, so practice opens.
                        val isSuccess = mode == 1
                        val isFailed = mode == 2
                        if (isSuccess || isFailed) {
                            startLessonEpisode(activity, lessonModel, EpisodeType.Enum.PRACTICE, isTobCustomCourse)
                        } else {
                            reportAndStartEpisode(activity, lessonModel, episodeType, isTobCustomCourse)
                        }
                    }
                })
            activity.addDisposable(disposable)
        }

        private fun queryPracticeMode(lessonModel: LessonModel, e: SingleEmitter<Int>) {
            val episode = lessonModel.getEpisode(EpisodeType.Enum.PRACTICE)
            var userEpisodeModel = LearnDatabase.getInstance().userEpisodeDao().query(episode?.id)
            // A stored record's mode takes precedence; without a record, the retry lesson id in
            // account storage yields 1 on a match and 0 otherwise.
            val mode = if (userEpisodeModel != null) {
                userEpisodeModel.mode
            } else {
                val retryLessonId = LcAccount.instance
                    .readString("learn.string.sp_speak_course_retry_lesson_id")
                if (retryLessonId == lessonModel.id) {
                    1
                } else {
                    0
                }
            }
            // A stored record whose mode is null is treated as 0.
            e.onSuccess(mode ?: 0)
        }

        fun reportAndStartEpisode(activity: BaseActivity, lessonModel: LessonModel, episodeType: EpisodeType.Enum, isTobCustomCourse: Boolean) {
            // Fetches a speak-course report for this course and lesson, showing a progress dialog
            // through the transformer while the request runs.
            val disposable =
                AppNavigator.getReportPlugin().fetchCourseReport(CourseReportRequestModel(ReportType.SPEAK_COURSE, null,
                    MelmeTiaRequestModel(lessonModel.courseId, lessonModel.id)))
                    .observeOn(RxSchedulers.main())
                    .compose(ProgressDialogTransformer<CourseReportModel>(activity, false, 300L))
                    .subscribeWith(object : ToastErrorObserver<CourseReportModel>() {
                        override fun onSuccess(courseReportModel: CourseReportModel) {
                            // An UNKNOWN report type starts the episode; any other type opens the
                            // report route instead, carrying the custom-course flag in its query
                            // string.
                            if (courseReportModel.type == ReportType.UNKNOWN) {
                                startLessonEpisode(activity, lessonModel, episodeType, isTobCustomCourse)
                            } else {
                                AppNavigator.getReportPlugin().openCourseReport(activity, "/report/speak_course?source=network&is_tob_custom_course=$isTobCustomCourse", courseReportModel)
                            }
                        }

                        // Any fetch error falls back to starting the episode; super.onError is not
                        // called here, so the base observer's error handling is skipped.
                        override fun onError(e: Throwable) {
                            startLessonEpisode(activity, lessonModel, episodeType, isTobCustomCourse)
                        }
                    })
            activity.addDisposable(disposable)
        }
    }
}
