/*
 * Shows a daily study reminder notification and keeps one exact alarm armed for it. The
 * companion's schedule reads the reminder switch and the stored time from SettingsSync, then
 * either sets a one-shot wake-up alarm for the next occurrence or cancels it. The alarm broadcasts
 * the custom action back to this receiver, which posts the notification and calls schedule again
 * to arm the next day. A boot broadcast also calls schedule, since AlarmManager alarms do not
 * survive a reboot.
 */
package com.liulishuo.lingochamp.mine.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.appcontext.AppContext
import com.liulishuo.center.utils.SettingsSync
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Calendar
import logging.DrawableIds
import logging.LogHelper
import logging.ReminderStrings
import navigation.AppNavigator

class DailyRemindReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Reports the broadcast to the Sensors Analytics push auto-track helper before any
        // handling.
        PushAutoTrackHelper.onBroadcastReceiver(this,context,intent)
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                //重启需要先确定是否需要重新注册
                Scheduler2.schedule(context ?: AppContext.getContext())
            }

            "com.laix.lingochamp.daily.remind" -> {
                val activityCls = AppNavigator.getHomePlugin().getHomeActivityClass()
                // Tapping the notification launches the home activity as a main-launcher intent.
                val resultIntent = Intent.makeMainActivity(ComponentName(AppContext.getContext(), activityCls))

                val content = ReminderStrings.content
                // The channel id passed here is replaced by setChannelId("Default") below, which
                // must match the channel created for Android O and later.
                val notification = NotificationCompat.Builder(AppContext.getContext(), "default")
                        .setSmallIcon(DrawableIds.dailyRemindIcon)
                        .setContentTitle(AppContext.getString(ReminderStrings.title))
                        .setContentText(AppContext.getString(content))
                        .setContentIntent(
                                PendingIntent.getActivities(
                                        context,
                                        0,
                                        arrayOf<Intent>(resultIntent),
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            // FLAG_ONE_SHOT lets the content intent fire only
                                            // once, so a second tap on a stale copy does nothing.
                                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                                        } else {
                                            PendingIntent.FLAG_ONE_SHOT
                                        }
                                )
                        )
                        .setAutoCancel(true)
                        .setChannelId("Default")
                        .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                        .build()

                val nm = AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Notification channels exist only from Android O; creating an existing channel
                // again is harmless, so this runs on every reminder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    nm.createNotificationChannel(NotificationChannel(
                            "Default",
                            AppContext.getString(content),
                            NotificationManager.IMPORTANCE_DEFAULT
                    ))
                }
                // A fixed id of 0 means each reminder replaces the previous one, so at most one is
                // shown.
                val Id = 0
                nm.cancel(Id)
                nm.notify(Id, notification)
                PushAutoTrackHelper.onNotify(nm, Id, notification)
                // The alarm is one-shot, so the next day's reminder is armed here; with a null
                // context it is not rescheduled.
                context?.let {
                    Scheduler2.schedule(it)
                }
            }
        }

    }

    companion object Scheduler2 {

        /**
         * Both setting and cancelling use the same PendingIntent (request code 0, same component
         * and action), so the cancel branch matches whatever alarm was set before.
         */
        fun schedule(context: Context) {
            val enable = SettingsSync.studyDailyRemind
            val intent = Intent(context, DailyRemindReceiver::class.java)
            intent.action = "com.laix.lingochamp.daily.remind"
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The hook calls around getBroadcast let the analytics helper record the broadcast
            // PendingIntent.
            PushAutoTrackHelper.hookIntentGetBroadcast(context,0,intent,flags)
            val intentPending = PendingIntent.getBroadcast(context, 0, intent, flags)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(intentPending,context,0,intent,flags)
            val am = AppContext.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (enable) {
                // the remind time is stored as seconds since midnight
                val remindAt = SettingsSync.studyDailyRemindAt
                // For example, remindAt = 30600 gives hour 30600 / 3600 = 8 and minute 510 % 60 =
                // 30, so 08:30.
                val hour = remindAt / 3600
                val minute = remindAt / 60 % 60

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System
                        .currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                // If today's time has already passed, the alarm moves to tomorrow; at 09:00 with
                // an 08:30 reminder it fires at 08:30 the next day.
                if (System
                                .currentTimeMillis() >= calendar.timeInMillis) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    // From API 31, exact alarms need permission; without it this logs and returns,
                    // leaving any earlier alarm in place.
                    if (Build.VERSION.SDK_INT >= 31 && !am.canScheduleExactAlarms()) {
                        LogHelper.log(
                            "DailyRemindReceiver",
                            "registerRemind  SDK_INT=${Build.VERSION.SDK_INT} canScheduleExactAlarms=${am.canScheduleExactAlarms()}"
                        )
                        return
                    }
                    // setExactAndAllowWhileIdle lets the alarm fire during Doze on API 23 and
                    // later.
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intentPending)
                } else {
                    am.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intentPending)
                }
            } else {
                // When the reminder is switched off, the pending alarm is removed.
                am.cancel(intentPending)
            }
        }
    }
}
