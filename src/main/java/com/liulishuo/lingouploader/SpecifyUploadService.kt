/*
 * Uploads one metric type, named by the intent's "type" extra. Each start interrupts the previous
 * thread and runs a fresh SpecifyUploadTask on a new thread. Unlike the periodic service, it
 * schedules no retry.
 */
package com.liulishuo.lingouploader

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import uploader.Logger

class SpecifyUploadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    private var uploadThread: Thread? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Logger.debug("SpecifyUploadService onStartCommand begin")
        uploadThread?.interrupt()
        // A null intent or missing extra yields null, which the task skips.
        val type = intent?.getStringExtra("type")
        val task = SpecifyUploadTask(type)
        uploadThread = Thread(task)
        uploadThread?.start()
        return Service.START_NOT_STICKY
    }

    companion object
}
