/*
 * Plugin contract for the learning area: it supplies the tab Fragment and its index, fetches
 * course data asynchronously, opens course pages and pushes progress or state updates into the
 * plugin. Some calls carry threading or cancellation duties, which are noted on the methods below.
 */
package com.liulishuo.center.plugin.iml;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import com.liulishuo.model.common.BaseResponseModel;
import com.liulishuo.model.course.CourseModel;
import com.liulishuo.report.MelmeTiaStateModel;
import com.liulishuo.ui.fragment.BaseActivity;

import io.reactivex.disposables.Disposable;

import callback.ResultCallback;

import plugin.IPlugin;

public interface ILearnPlugin extends IPlugin {
    Fragment createLearnFragment(String tag, String source);

    /**
     * Marked WorkerThread, so callers must run it off the main thread.
     */
    @WorkerThread
    void logout();

    int getLearnTabIndex();

    /**
     * Both fetch methods report either a BaseResponseModel or a Throwable through the callback.
     * Each also returns a Disposable, which the caller keeps and disposes to cancel the request,
     * for example when its screen goes away.
     */
    Disposable fetchCourseList(@NonNull Context context, @NonNull String courseId, @NonNull ResultCallback<BaseResponseModel, Throwable> callback);

    Disposable requestCourseDetail(@NonNull Context context, @NonNull String courseId, @NonNull ResultCallback<BaseResponseModel, Throwable> callback);

    void openCourseDetail(@NonNull String courseId);

    void openLearnPage(Context context, String source, @NonNull Boolean option);

    /**
     * Only the two Boolean flags are marked NonNull; the course, source and extra arguments carry
     * no nullness mark.
     */
    void startCourse(BaseActivity activity, CourseModel course, @NonNull Boolean option, String source, String extra, @NonNull Boolean extraOption);

    void updateLearnProgress(int progress);

    void updateMelmeTiaState(MelmeTiaStateModel state);
}
