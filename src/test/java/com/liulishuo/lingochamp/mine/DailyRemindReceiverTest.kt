package com.liulishuo.lingochamp.mine

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.appcontext.AppContext
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.mine.notification.DailyRemindReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

/** The daily study reminder: armed at the set time of day (next day once passed) and after a boot, cancelled when turned off; it opens home. */
@RunWith(RobolectricTestRunner::class)
class DailyRemindReceiverTest {

    @Test
    fun armsAtTheRemindTimeAndCancelsWhenOff() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val past = Calendar.getInstance().apply { add(Calendar.MINUTE, -2) }
        SettingsSync.studyDailyRemind = true
        SettingsSync.studyDailyRemindAt = past.get(Calendar.HOUR_OF_DAY) * 3600 + past.get(Calendar.MINUTE) * 60
        DailyRemindReceiver.schedule(app)
        val at = Calendar.getInstance().apply { timeInMillis = alarms.nextScheduledAlarm!!.triggerAtTime }
        assertEquals(past.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY))
        assertEquals(past.get(Calendar.MINUTE), at.get(Calendar.MINUTE))
        assertTrue(at.timeInMillis > System.currentTimeMillis())

        SettingsSync.studyDailyRemind = false
        DailyRemindReceiver.schedule(app)
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun armedAfterBootAndTheFiredAlarmPostsAReminderThatOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        SettingsSync.studyDailyRemind = true
        SettingsSync.studyDailyRemindAt = 8 * 3600
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        alarms.nextScheduledAlarm!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals(FlutterHomeActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)
        assertNotNull(alarms.nextScheduledAlarm)
    }
}
