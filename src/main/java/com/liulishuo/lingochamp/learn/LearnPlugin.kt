/*
 * Implements ILearnPlugin so that other modules can launch CourseActivity, change local course and
 * episode rows in LearnDatabase, call LearnApi removal endpoints behind a progress dialog, and
 * read or write the study duration goal in StudySettings. updateLearnProgress and getLearnTabIndex
 * use the same StudySettings value, so whatever one writes the other reads back. Database writes
 * are wrapped in Single.create and run on the database or background scheduler. The companion
 * helpers emit success after their write attempt, even when there is no row to update.
 */
package com.liulishuo.lingochamp.learn

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import app.common2.LearningLogger
import app.config3.RxSchedulers
import app.course.data.StudySettings
import callback.ResultCallback
import com.liulishuo.center.plugin.iml.ILearnPlugin
import com.liulishuo.lingochamp.learn.activity.CourseActivity
import com.liulishuo.lingochamp.learn.api.LearnApi
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.fragment.LearnLingoSpeakFragment
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.course.CourseModel
import com.liulishuo.model.course.CourseStatus
import com.liulishuo.report.MelmeTiaStateModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.SilentSingleObserver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable

class LearnPlugin : ILearnPlugin {

    /**
     * Stores the value as the study duration goal, which is the setting getLearnTabIndex returns.
     */
    override fun updateLearnProgress(progress: Int) {
        StudySettings.INSTANCE.setStudyDurationGoal(progress)
    }

    override fun startCourse(
            activity: BaseActivity?,
            course: CourseModel?,
            isTutorial: Boolean,
            category: String?,
            level: String?,
            isTobCustomCourse: Boolean
    ) {
        // The nullable arguments pass through as they are.
        startCourseActivityWithModel(activity,course, isTutorial,category,level,isTobCustomCourse)
    }

    override fun openCourseDetail(courseId: String) {
        // Sets the course row's status to REVOKED on the database scheduler; subscribe() is called
        // with no observer, so the emitted true is dropped.
        Single.create<Boolean> { emitter ->
            revokeCourse(courseId, emitter)
        }
            .subscribeOn(RxSchedulers.database())
            .subscribe()
    }

    /**
     * Calls removeCustomLearnItem for the id, observes on main and shows a progress dialog through
     * the transformer while the request runs; the caller can cancel with the returned Disposable.
     */
    override fun requestCourseDetail(context: Context, courseId: String,onCallback: ResultCallback<BaseResponseModel, Throwable>): Disposable {
        return LearnApi.getApi().removeCustomLearnItem(courseId).observeOn(RxSchedulers.main())
            .compose(ProgressDialogTransformer<BaseResponseModel>(context))
            .subscribe(onCallback)
    }

    /**
     * Unlike startCourse, this entry needs both values, and only the course id goes to
     * CourseActivity, which then loads the model itself.
     */
    override fun openLearnPage(context: Context?, courseId: String?, isTobCustomCourse: Boolean) {
        // A null context or courseId throws NullPointerException here.
        startCourseActivity(context!!, courseId!!, isTobCustomCourse)
    }

    override fun updateMelmeTiaState(modeModel: MelmeTiaStateModel) {
        LearningLogger.logWarning("LearnPlugin", "updateEpisodeLessonState")
        // The local episode is rewritten only when the report succeeded; in any other case the
        // call only logs the warning.
        if (modeModel.reportSucc) {
            Single.create<Boolean> {
                updateEpisodeLessonMode(modeModel, it)
            }
                .subscribeOn(RxSchedulers.background())
                .subscribe(object : SilentSingleObserver<Boolean>() {})
        }
    }

    override fun getLearnTabIndex(): Int {
        // Returns the study duration goal that updateLearnProgress stored, not an index kept
        // anywhere else.
        return StudySettings.INSTANCE.getStudyDurationGoal()
    }

    override fun createLearnFragment(from: String,type: String): Fragment {
        return LearnLingoSpeakFragment.newInstance(from,type)
    }

    fun startCourseActivityWithModel(
        activity: BaseActivity?,
        courseModel: CourseModel?,
        isTutorial: Boolean,
        category: String?,
        level: String?,
        isTobCustomCourse: Boolean
    ) {
        // isTutorial is passed on as isTopSelect, so the bundle's "is_tutorial" entry keeps its
        // default of false; for example, startCourse(..., isTutorial = true, ...) stores
        // is_top_select=true and is_tutorial=false.
        CourseActivity.launchWithBundle(activity,courseModel, isTopSelect = isTutorial, category = category, level = level, isTobCustomCourse = isTobCustomCourse)
    }

    /**
     * Deletes user data from the database, so callers must run it off the main thread.
     */
    @WorkerThread
    override fun logout() {
        LearnDatabase.getInstance().clearUserData()
    }

    fun startCourseActivity(context: Context, courseId: String, isTobCustomCourse: Boolean) {
        CourseActivity.launch(context,courseId,isTobCustomCourse)
    }
    override fun fetchCourseList(context: Context, courseId: String,onCallback: ResultCallback<BaseResponseModel, Throwable>): Disposable {
        // Same flow as requestCourseDetail, but calls removeSpeakLearnItem.
        return LearnApi.getApi().removeSpeakLearnItem(courseId).observeOn(RxSchedulers.main())
            .compose(ProgressDialogTransformer<BaseResponseModel>(context))
            .subscribe(onCallback)
    }

    companion object {
        private fun revokeCourse(courseId: String, emitter: SingleEmitter<Boolean>) {
            // The status column stores the enum's ordinal, so rows already saved depend on
            // CourseStatus keeping its declaration order.
            LearnDatabase.getInstance().courseDao().updateStatus(courseId, CourseStatus.REVOKED.ordinal)
            emitter.onSuccess(true)
        }

        private fun updateEpisodeLessonMode(
            modeModel: MelmeTiaStateModel,
            emitter: SingleEmitter<Boolean>
        ) {
            // If there is no episode for the lesson id, nothing changes, yet the Single still
            // emits true.
            LearnDatabase.getInstance().userEpisodeDao().findByLessonId(modeModel.lessonId)?.let {
                // The episode's mode is set to 3 and currentIndex goes back to 0 before the row is
                // saved with update.
                it.mode = 3
                it.currentIndex = 0
                LearnDatabase.getInstance().userEpisodeDao().update(it)
            }
            emitter.onSuccess(true)
        }
    }

}
