/*
 * Plugin contract for video courses. It builds the tab Fragment, lists video reports, opens
 * course, player, report and work screens, and saves or submits a video work with a string
 * parameter map.
 */
package com.liulishuo.center.plugin.iml;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import com.liulishuo.report.VideoCourseReportModel;
import com.liulishuo.ui.fragment.BaseActivity;
import com.liulishuo.video_course.UserVideoWorkResponseModel;
import com.liulishuo.video_course.VideoWorkInfoModel;

import java.util.HashMap;
import java.util.List;

import plugin.IPlugin;

public interface IVideoCoursePlugin extends IPlugin {
    Fragment createVideoFragment(String source);

    /**
     * Returns the list directly, so it is a synchronous read.
     */
    List<VideoCourseReportModel> getVideoReports();

    /**
     * Marked WorkerThread, so callers must run it off the main thread.
     */
    @WorkerThread
    void logout();

    /**
     * params is declared as a concrete HashMap, not a Map, so callers must pass that class or a
     * subclass.
     */
    void openVideoCourse(Context context, String courseId, HashMap<String, String> params);

    void openVideoPlayer(Context context, String videoId, String title, String source, String extra);

    void openVideoReport(Context context, String reportId);

    void openVideoWork(BaseActivity activity, UserVideoWorkResponseModel work, String source);

    /**
     * Besides the work info, it takes video and cover paths, title and extra as separate strings,
     * none marked for nullness.
     */
    void openVideoWorkInfo(BaseActivity activity, VideoWorkInfoModel workInfo, String source, String videoPath, String coverPath, String title, String extra);

    void saveVideoWork(Context context, HashMap<String, String> params, VideoWorkInfoModel workInfo);

    void setVideoCourseVisible(Context context, Boolean visible);

    /**
     * Same argument list as saveVideoWork.
     */
    void submitVideoWork(Context context, HashMap<String, String> params, VideoWorkInfoModel workInfo);
}
