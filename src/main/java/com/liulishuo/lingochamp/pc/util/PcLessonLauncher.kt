/*
 * Starts premium-course lessons and finds the first lesson of a level. For a launch, the course
 * report is fetched under a delayed progress dialog, and PremiumCourseReportSubscriber then either
 * opens the premium report page or asks for recorder permission and opens the lesson preview,
 * which also records the lesson as the one being learned. For a first lesson, the level is taken
 * from PcLevelListCache or the levels API, its units and lessons are fetched and sorted, and the
 * first one becomes a learning model. Level colours, opacities and lesson titles are plain
 * lookups.
 */
package com.liulishuo.lingochamp.pc.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.config4.FlutterPreferences
import app.lifecycle.ActivityTracker
import com.liulishuo.center.model.PcLessonLearningModel
import com.liulishuo.center.recorder.DefaultRecorderPermissionRequester
import com.liulishuo.center.router.LinkUrlBuilder
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.api.PCApi
import com.liulishuo.lingochamp.pc.model.LessonShowType
import com.liulishuo.lingochamp.pc.model.PCLessonModel
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import com.liulishuo.lingochamp.pc.model.PCLevelsResponseModel
import com.liulishuo.lingochamp.pc.model.PcLaunchModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.CourseReportRequestModel
import com.liulishuo.report.PremiumCourseRequestModel
import com.liulishuo.report.ReportType
import com.liulishuo.ui.fragment.DisposableContainer
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.reactivex.Single
import network.ApiFactory
import navigation.AppNavigator

internal object PcLessonLauncher {

    /**
     * Returns silently when no activity is visible, because the permission requester needs one.
     * The given context is used only for navigation, and openLessonPreview is passed as the
     * requester's callback.
     */
    private fun requestPermissionThenLaunch(context: Context, lessonModel: PcLaunchModel, anchorView: View) {
        if (ActivityTracker.findLastVisibleActivity() == null) {
            return
        }
        val activity = ActivityTracker.findLastVisibleActivity()!!

        DefaultRecorderPermissionRequester(
            activity, anchorView,
        ).requestPermission {
            openLessonPreview(context, lessonModel)
        }
    }


    /**
     * Builds a model with false and unit and lesson positions of 0, unlike openLessonPreview,
     * which passes true and the real positions.
     */
    private fun toLearningModel(levelIndex: Int, pcLessonModel: PCLessonModel): PcLessonLearningModel {
        return PcLessonLearningModel(
            false,
            pcLessonModel.kindName,
            pcLessonModel.localizedName,
            levelIndex,
            0, 0
        )
    }

    /**
     * The allowed range 0..7 matches the eight entries of getLevelColor and getLevelOpacity. Any
     * other value becomes an error Single, and no request is made.
     */
    private fun getLevelFirstLesson(levelIndex: Int): Single<PCLessonModel> {
        if (levelIndex < 0 || levelIndex >= 8) {
            return Single.error(IllegalArgumentException("level index out of bounds"))
        }

        // a cached level is only used when exactly one entry has this index
        val levelModel = PcLevelListCache.getInstance().getLevelList().singleOrNull {
            it.index == levelIndex
        }

        return (
                if (levelModel != null) {
                    // A single matching cached level skips the levels request and goes straight to
                    // the lesson fetch.
                    Single.just(levelModel)
                } else {
                    // When the cache has no single match, the full level list is requested, and
                    // selectLevel refreshes the cache as a side effect.
                    PCApi.getApi().levels.map { selectLevel(levelIndex, it) }
                }
                )
            .flatMap(::fetchLevelLessons)
            .subscribeOn(RxSchedulers.network())
    }


    private fun fetchLevelLessons(pcLevelModel: PCLevelModel): Single<PCLessonModel> {
        // Any exception thrown inside this block, such as from the blocking call or from indexing
        // an empty list, is delivered to the subscriber as an error.
        return Single.create<PCLessonModel> { emitter ->
            val api = ApiFactory.retrofit().create(
                PCApi::class.java,
                ApiExecutionType.CommonType
            )
            val response = api.getLevelBlocking(pcLevelModel.id)
            //sort list
            for (unit in response.units) {
                unit.lessons = unit.lessons.sortedWith { o1, o2 ->
                    Integer.compare(o1.type.ordinal , o2.type.ordinal)
                }
                // sortedWith is stable, so this second sort leaves lessons ordered by order, with
                // ties kept in type-ordinal order from the first sort. For example, two lessons
                // with order 1 and type ordinals 2 and 0 end up with ordinal 0 first.
                unit.lessons = unit.lessons.sortedWith { o1, o2 ->
                    Integer.compare(o1.order , o2.order)
                }
            }
            response.units = response.units.sortedWith { o1, o2 ->
                Integer.compare(o1.index , o2.index)
            }

            // The result is the first lesson of the unit with the smallest index.
            emitter.onSuccess(response.units[0].lessons[0])
        }
    }

    private fun selectLevel(levelIndex: Int, levelsResponse: PCLevelsResponseModel): PCLevelModel {
        // The levels are sorted by their index field before they are cached and selected.
        levelsResponse.levels = levelsResponse.levels.sortedWith(Comparator { o1, o2 ->
            Integer.compare(o1.index , o2.index)
        }).toMutableList()

        // The list is cached in sorted order, so later calls can find a level in it by index
        // without a request.
        PcLevelListCache.getInstance().saveLevelList(ArrayList(levelsResponse.levels))

        // The level is picked by position after sorting, so levelIndex n selects the level with
        // the (n+1)th smallest index. Too short a list throws, and the throw surfaces as an error
        // of the Single.
        return levelsResponse.levels[levelIndex]
    }

    private fun openLessonPreview(context : Context, lessonModel: PcLaunchModel) {
        // Opens the lesson_preview route with the launch model's fields as parameters, then stores
        // the lesson's level, unit and lesson positions as the one being learned.
        AppNavigator.getReportPlugin()
            .openCourseReport(
                context,
                LinkUrlBuilder.buildUrl(
                    "lesson_preview",
                    lessonModel.toStringMap()
                ),
                null
            )

        PcLessonPosCache.saveLearningLesson(
            PcLessonLearningModel(
                true,
                lessonModel.sessionKind.toString(),
                lessonModel.localizedTitle,
                lessonModel.levelIndex,
                lessonModel.unitIndex,
                lessonModel.lessonIndex
            )
        )
    }

    @SuppressLint("CheckResult")
    fun getFirstLessonLearning(levelIndex: Int): Single<PcLessonLearningModel> {
        return getLevelFirstLesson(levelIndex).map { toLearningModel(levelIndex, it) }
    }

    fun getLessonTitle(
        unitIndex: Int,
        levelIndex: Int,
        type: LessonShowType
    ): String {
        // Unit and level numbers are shown one-based, so unitIndex 0 gives unit 1. Other show
        // types get an empty title.
        return when (type) {
            LessonShowType.PRESENTATION ->
                AppContext.getString(PcStringIds.UNIT_PRESENTATION, unitIndex + 1)
            LessonShowType.SUPPORT -> AppContext.getString(PcStringIds.UNIT_SUPPORT, unitIndex + 1)
            LessonShowType.LEVEL_TEST -> AppContext.getString(PcStringIds.LEVEL_TEST, levelIndex + 1)
            else -> {
                ""
            }
        }
    }

    fun reportPremiumCourseAndLaunch(
        context: Context,
        disposeContainer: DisposableContainer,
        launchModel: PcLaunchModel,
        anchorView: View,
        callback: (() -> Unit)?
    ) {
        // The subscription is added to the container so that it is disposed with it. Results
        // arrive on the main thread, behind a progress dialog delayed by 300 ms.
        disposeContainer.addDisposable(
            AppNavigator.getReportPlugin().fetchCourseReport(
                CourseReportRequestModel(
                    ReportType.PREMIUM_COURSE,
                    premiumCourse = PremiumCourseRequestModel(
                        launchModel.levelId,
                        launchModel.unitId,
                        launchModel.lessonId
                    )
                )
            )
                .observeOn(RxSchedulers.main())
                .compose(ProgressDialogTransformer(context, delayMillis = 300L))
                .subscribeWith(
                    PremiumCourseReportSubscriber(context, launchModel, anchorView, callback)
                )
        )
    }

    fun getLevelColor(levelIndex: Int): String {
        // Index 7 and every out-of-range index return the same colour string.
        return when (levelIndex) {
            0 -> "#7BD644"
            1 -> "#0AD1B5"
            2 -> "#009CF3"
            3 -> "#FFBB36"
            4 -> "#FF4B37"
            5 -> "#3B57ED"
            6 -> "#9037FB"
            7 -> "#E452E4"
            else -> {
                "#E452E4"
            }
        }
    }

    fun getLevelOpacity(levelIndex: Int): Int {
        // Indexes 6 and 7 and every out-of-range index return 0.
        return when (levelIndex) {
            0 -> 0xa0
            1 -> 0xaf
            2 -> 0x9f
            3 -> 0xc4
            4 -> 0x60
            5 -> 0xc0
            6 -> 0x000
            7 -> 0x000
            else -> {
                0
            }
        }
    }

    /**
     * Decides, from the fetched course report, whether to show the premium report or to start the
     * lesson. The optional callback runs only on the paths that start the lesson.
     */
    class PremiumCourseReportSubscriber(
        private val mContext: Context,
        private val launchModel: PcLaunchModel,
        private val anchorView: View,
        private val callback: (() -> Unit)?
    ) : ToastErrorObserver<CourseReportModel>() {

        override fun onSuccess(model: CourseReportModel) {
            // A report of UNKNOWN type starts the lesson directly, without reading any stored
            // progress.
            if (model.type == ReportType.UNKNOWN) {
                requestPermissionThenLaunch(mContext, launchModel, anchorView)
                callback?.invoke()
                return
            }
            // the stored index may have been written as a long or as an int
            val index = try {
                FlutterPreferences.getLong(
                    "be.int.lesson_learning_index_${launchModel.lessonId}",
                    -1L
                )
            } catch (e: Exception) {
                try {
                    FlutterPreferences.getInt(
                        "be.int.lesson_learning_index_${launchModel.lessonId}",
                        -1
                    ).toLong()
                } catch (e: Exception) {
                    -1L
                }
            }

            // With no stored index, the premium report page opens with the source set to network,
            // and the lesson is neither started nor followed by the callback.
            if (index == -1L) {
                val sourceMap = launchModel.toStringMap().toMutableMap()
                sourceMap["source"] = "network"
                AppNavigator.getReportPlugin().openPremiumReport(
                    mContext,
                    LinkUrlBuilder.buildUrl(
                        "/report/premium_course",
                        sourceMap
                    ),
                    model,
                    null
                )
            } else {
                PcLessonLauncher.requestPermissionThenLaunch(mContext, launchModel, anchorView)
                callback?.invoke()
            }
        }

        override fun onError(e: Throwable) {
            // When the report fetch fails, the report page is opened by lesson id and the lesson
            // is still started.
            AppNavigator.getReportPlugin().openReportPage(launchModel.lessonId)
            requestPermissionThenLaunch(mContext, launchModel, anchorView)
            callback?.invoke()
        }
    }
}
