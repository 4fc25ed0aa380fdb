/*
 * Implements the native side of the Alix messaging API. Each jump method picks or builds a lesson
 * URL and hands it to one private helper, which adds a teacherName query parameter and launches
 * the result through the navigator's Alix plugin. The host activity is held only weakly, so the
 * launch receives whatever the reference still yields, possibly null.
 */
package com.liulishuo.flutter_center.channel.impl

import android.net.Uri
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.user.AlixTeacherName
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.ui.fragment.BaseActivity
import app.bridge.AlixMessages
import navigation.AppNavigator
import java.lang.ref.WeakReference

class AlixLauncher(private var activityRef: WeakReference<BaseActivity>) : AlixMessages.AlixNativeApi {

    override fun jumpMainAlix() {
        openAlixUrl(LCAppConfig.ApiUrls.mainLessonListUrl)
    }

    override fun jumpTrialAlix() {
        openAlixUrl(LCAppConfig.ApiUrls.trialLessonListUrl)
    }

    override fun jumpAlix(url: AlixMessages.AlixUrlMessage?) {
        openAlixUrl(url?.url)
    }

    /**
     * A missing lessonId becomes an empty string, while the other lesson fields pass through as
     * null. It differs from jumpAlixLesson only in which URL builder it calls.
     */
    override fun jumpAlixBeLesson(lesson: AlixMessages.AlixLessonMessage?) {
        openAlixUrl(
            LCAppConfig.ApiUrls.getBeLessonUrl(
                lesson?.lessonId.orEmpty(),
                lesson?.sessionId,
                lesson?.status,
                lesson?.skipReport,
                lesson?.recommendFinished
            )
        )
    }

    override fun jumpAlixLesson(lesson: AlixMessages.AlixLessonMessage?) {
        openAlixUrl(
            LCAppConfig.ApiUrls.getLessonUrl(
                lesson?.lessonId.orEmpty(),
                lesson?.sessionId,
                lesson?.status,
                lesson?.skipReport,
                lesson?.recommendFinished
            )
        )
    }

    /**
     * The teacherName falls back to the AlixTeacherName default when there is no user, no
     * userInfoModel or no name. appendQueryParameter keeps any query the URL already has and
     * encodes the value.
     */
    private fun openAlixUrl(url: String?) {
        val alixPlugin = AppNavigator.getAlixPlugin()
        val activity = activityRef.get()
        alixPlugin.launchAlixPay(
            activity,
            Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(
                    "teacherName",
                    UserHelper.getUser()?.userInfoModel?.alixTeacherName ?: AlixTeacherName.INSTANCE.getALIX()
                )
                .build()
                .toString()
        )
    }

}
