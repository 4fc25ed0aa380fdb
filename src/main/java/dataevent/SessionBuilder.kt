package dataevent

import com.liulishuo.brick.util.DateTimeHelper
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.data_event.AppId
import com.liulishuo.data_event.Business
import com.liulishuo.data_event.Platform
import com.liulishuo.data_event.Session
import com.liulishuo.data_event.Session.LingochampSession
import app.util2.FormatUtils
import device.DeviceInfo
import java.util.TimeZone
import java.util.UUID

/**
 * Builds the study-session events that DataEventUtils stores for upload: one session of the
 * current user and device, lasting durationSec, with the activity it was spent on.
 */
object SessionBuilder {

    fun build(
        durationSec: Float,
        sessionType: LingochampSession.SessionType,
        business: Business.Kind,
        premiumCourseActivity: LingochampSession.PremiumCourseActivity?,
        videoCourse: LingochampSession.LingochampVideoCourse?,
        melmeTiaLesson: LingochampSession.LingochampMelmeTiaLesson?,
        pt: LingochampSession.LingochampPT?,
        levelTestActivity: LingochampSession.LevelTestActivity?,
        alix: LingochampSession.LingochampAlix?,
        businessEnglishActivity: LingochampSession.BusinessEnglishActivity?,
        businessEnglishAlix: LingochampSession.BusinessEnglishAlix?,
        businessEnglishMt: LingochampSession.BusinessEnglishMT?,
        libra: LingochampSession.Libra?,
        mistakeActivity: LingochampSession.PremiumCourseMistakeActivity?,
        businessEnglishMistakeActivity: LingochampSession.BusinessEnglishMistakeActivity?,
        trainBasicResult: LingochampSession.PremiumCourseActivity?,
        codingResult: LingochampSession.PremiumCourseLingoActivity?
    ): List<Session> {
        val user = UserHelper.getUser()
        val lingochampSession = LingochampSession(
            sessionType, premiumCourseActivity, trainBasicResult, videoCourse, melmeTiaLesson, pt,
            levelTestActivity, alix, businessEnglishActivity, businessEnglishAlix, businessEnglishMt,
            libra, mistakeActivity, businessEnglishMistakeActivity, codingResult
        )
        val sessionTime = Session.SessionTime(
            DateTimeHelper.rawOffsetHours(),
            DateTimeHelper.currentTimeMillis() * 1000,
            TimeZone.getDefault().id,
            FormatUtils.getRawOffsetSeconds()
        )
        return listOf(
            Session(
                AppId.Kind.LINGOCHAMP, user.login.toLong(), DeviceInfo.deviceId(), DeviceInfo.osVersion(),
                DeviceInfo.getAppVersionName(null), durationSec, sessionTime, business, user.neoId,
                Platform.Kind.ANDROID, FingerprintUtils.generate(UUID.randomUUID().toString().toByteArray()),
                lingochampSession
            )
        )
    }
}
