/*
 * Uploads every registered metric on a background thread each time the service is started, then
 * sets an inexact repeating alarm that restarts it about every fifteen minutes. onStartCommand
 * first interrupts any earlier upload thread and cancels the pending alarm. The new thread waits
 * for the init latch and uploads metrics in sorted order. Its finally block reschedules the alarm
 * whether the upload succeeded or failed. The alarm PendingIntent is kept in a field so that
 * cancelAlarm cancels the same one.
 */
package com.liulishuo.lingouploader

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import uploader.InitSignal
import uploader.InstanceHolder
import uploader.Logger
import uploader.MetricsRegistry

class PeriodicUploadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    private var uploadThread: Thread? = null
    /**
     * Cached retry PendingIntent; it is null when no alarm is set.
     */
    private var alarmIntent: PendingIntent? = null

    /**
     * Uses the typed service lookup on API 23 and above, and the string-keyed lookup below it.
     */
    private fun getAlarmManager() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getSystemService(AlarmManager::class.java)
    } else {
        getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private fun cancelAlarm() {
        if (alarmIntent != null) {
            val alarmManager = getAlarmManager()
            alarmManager?.cancel(alarmIntent)
            alarmIntent = null
        }
    }

    private fun scheduleRetry() {
        try {
            // Built only when none is cached; FLAG_UPDATE_CURRENT with request code 1 reuses a
            // matching PendingIntent.
            if (alarmIntent == null) {
                val intent = Intent(applicationContext, PeriodicUploadService::class.java)
                val applicationContext = applicationContext
                val requestCode = 1
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                PushAutoTrackHelper.hookIntentGetService(applicationContext, requestCode, intent, flags)
                val service = PendingIntent.getService(applicationContext, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetService(service, applicationContext, requestCode, intent, flags)
                alarmIntent = service
            }
            val alarmManager = getAlarmManager()
            // ELAPSED_REALTIME does not wake the device; the first trigger is fifteen minutes from
            // now, then it repeats at that interval.
            alarmManager?.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                alarmIntent
            )
        } catch (e: Exception) {
            Logger.error("scheduleRetry PeriodicUploadService error", e)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Logger.debug("PeriodicUploadService onStartCommand begin")
        // Interrupting only signals the old thread, which may keep running until it checks for
        // interruption.
        uploadThread?.interrupt()
        cancelAlarm()
        val task = object : Thread() {
            override fun run() {
                try {
                    InitSignal.latch().await()
                    for (metric in MetricsRegistry.sortedValues()) {
                        InstanceHolder.getInstance().upload(metric)
                    }
                    Logger.debug("PeriodicUploadService onStartCommand success")
                } catch (e: Exception) {
                    Logger.error("PeriodicUploadService onStartCommand error", e)
                } finally {
                    scheduleRetry()
                }
            }
        }
        uploadThread = task
        task.start()
        // If the process is killed the system does not recreate the service; the alarm triggers
        // the next run.
        return Service.START_NOT_STICKY
    }

    companion object
}
