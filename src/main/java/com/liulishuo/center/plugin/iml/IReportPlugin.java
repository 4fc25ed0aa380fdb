/*
 * Plugin contract for course reports. It can fetch a CourseReportModel through a Single, open
 * plain or premium report pages, share a report or close one.
 */
package com.liulishuo.center.plugin.iml;

import android.app.Activity;
import android.content.Context;

import com.liulishuo.model.share.SharePronunciationReportModel;
import com.liulishuo.report.CourseReportModel;
import com.liulishuo.report.CourseReportRequestModel;
import com.liulishuo.report.PremiumCourseReportOtherParamsModel;

import io.reactivex.Single;

import plugin.IPlugin;

public interface IReportPlugin extends IPlugin {
    void closeReport();

    void openCourseReport(Context context, String source, CourseReportModel report);

    /**
     * Same as openCourseReport, plus an extra params model used only by the premium variant.
     */
    void openPremiumReport(Context context, String source, CourseReportModel report, PremiumCourseReportOtherParamsModel otherParams);

    void openReportPage(String reportId);

    /**
     * Takes and returns plain Object, so the compiler checks nothing here and callers must cast
     * the result.
     */
    Object openReportShare(Activity activity, Object report);

    /**
     * The report arrives when the returned Single is subscribed, built from the given request
     * model.
     */
    Single<CourseReportModel> fetchCourseReport(CourseReportRequestModel request);

    void shareReport(Context context, String source, CourseReportModel report, SharePronunciationReportModel shareModel);
}
