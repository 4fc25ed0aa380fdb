/*
 * Runs a native log file's work on one dedicated HandlerThread: callers post message codes, a
 * thread pool enqueues them, and handleMessage runs each on the looper thread. The init result
 * sets apiConfig.isEnabled, which, with isReady and the stop flags read from config, gates
 * uploads. Each timer upload arms the next, forming a heartbeat chain that ends when a gate fails.
 * While ApiCallCounter is not idle, uploads are deferred by registering retryRunnable as its idle
 * callback.
 */
package com.liulishuo.thanossdk

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.liulishuo.thanossdk.api.config as apiConfig
import com.liulishuo.thanossdk.network.ThanosNetwork
import com.liulishuo.thanossdk.thanosnative.ThanosNative
import com.liulishuo.thanossdk.utils.DeviceInfo
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ThanosHandler(private val config: ConfigStore, private val network: ThanosNetwork) : Handler.Callback {
    private val tag = "ThanosHandler"
    private val threadPoolSize = DeviceInfo.getProcessorCount()
    /**
     * Started at construction so the looper exists when the lazy mHandler is first built.
     */
    private val handlerThread: HandlerThread = HandlerThread("thanos-${hashCode()}").apply { start() }
    /**
     * Bound to the handler thread's looper with this instance as callback, so every message runs
     * in handleMessage on that thread.
     */
    private val mHandler: Handler by lazy { Handler(handlerThread.looper, this) }
    /**
     * Sends go through this pool; with more than one thread, two back-to-back postMessage calls
     * may reach the queue in either order.
     */
    private val mExecutorService: ExecutorService by lazy { Executors.newFixedThreadPool(threadPoolSize) }
    /**
     * Unregisters itself first so it fires once, then re-enters the timer path, which rechecks
     * every gate.
     */
    private val retryRunnable = Runnable {
        ApiCallCounter.setIdleCallback(null)
        postMessage(MSG_TYPE_FETCH_LOGFILE_BY_DELAYED)
    }

    private fun obtainMessage(what: Int, obj: Any?): Message {
        return mHandler.obtainMessage(what).also {
            it.obj = obj;
        }
    }

    private fun quitThread() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handlerThread.quitSafely()
        } else {
            handlerThread.quit()
        }
    }

    /**
     * delaySeconds is in seconds: 5 gives a 5000 ms delay.
     */
    private fun scheduleMessage(what: Int, delaySeconds: Long) {
        mExecutorService.execute {
            val message = obtainMessage(what, null)
            mHandler.sendMessageDelayed(message, delaySeconds * 1000)
        }
    }

    private fun uploadLogFileByTimerNoVerify() {
        // The setting is passed on as seconds, so a stored 60 arms the next heartbeat 60000 ms
        // later.
        val delayMillisTime = readValue(config, heartbeatIntervalSetting).toInt().toLong()
        ThanosSelfLog.info(tag) { "time = $delayMillisTime" }
        scheduleMessage(MSG_TYPE_FETCH_LOGFILE_BY_TIMER, delayMillisTime)
    }

    private fun uploadLogFileProactiveNoVerify(delayed: Boolean) {
        val delayTime = if (delayed) 5L else 0L
        ThanosSelfLog.info(tag) { "uploadLogFileProactiveNoVerify is called, delayTime = $delayTime" }
        scheduleMessage(MSG_TYPE_FETCH_LOGFILE_PROACTIVE, delayTime)
    }

    override fun handleMessage(message: Message?): Boolean {
        when (message?.what) {
            // obj must be a Pair of a nullable path and an Int secret; init runs only if the path
            // is non-null and the file exists, and succeeds only when thanosInit returns 0, so a
            // null path or missing file yields false.
            MSG_TYPE_FETCH_LOGFILE_INIT -> {
                val pair = message!!.obj as Pair<*, *>
                val path = pair.first as String?
                val ret: Boolean = path?.let {
                    File(it).exists()
                }?.takeIf { it }?.let {
                    val masterSecret = pair.second as Int
                    ThanosNative.thanosInit(
                            path,
                            masterSecret,
                            readValue(config, logFileValidTimeIntervalSetting)
                    ) == 0
                }
                        ?: false
                ThanosSelfLog.info(tag) { "Result = $ret" }
                apiConfig?.isEnabled = ret
            }
            MSG_TYPE_FETCH_LOGFILE_WRITEDATA -> {
                val data = message!!.obj as ByteArray
                ThanosNative.writeMessageData(data, data.size)
            }
            // An early return here arms no next timer, so the heartbeat chain stops until
            // startTimerUpload or a retry restarts it.
            MSG_TYPE_FETCH_LOGFILE_BY_DELAYED, MSG_TYPE_FETCH_LOGFILE_BY_TIMER -> {
                ThanosSelfLog.info(tag) { "FETCH_LOGFILE_BY_DELAYED or FETCH_LOGFILE_BY_TIMER, msg what = ${message!!.what}" }
                if (readValue(config, needStopSetting) || readValue(config, needStopHeartbeatSetting)) {
                    return false
                }
                if (apiConfig?.isEnabled != true || apiConfig?.isReady != true) {
                    return false
                }
                if (!ApiCallCounter.isIdle()) {
                    ThanosSelfLog.info(tag) { "FETCH_LOGFILE_BY_DELAYED or FETCH_LOGFILE_BY_TIMER, delay upload once" }
                    ApiCallCounter.setIdleCallback(retryRunnable)
                    // Rechecking after registering covers an idle transition between the first
                    // check and setIdleCallback.
                    if (ApiCallCounter.isIdle()) {
                        retryRunnable.run()
                    }
                    return false
                }
                // Clearing queued timer and delayed fetches lets the newly armed timer replace
                // them instead of running a second chain.
                mHandler.removeMessages(MSG_TYPE_FETCH_LOGFILE_BY_DELAYED)
                mHandler.removeMessages(MSG_TYPE_FETCH_LOGFILE_BY_TIMER)
                uploadLogFileByTimerNoVerify()
                network.uploadLogs(ThanosNative.fetchLogFile())
            }
            MSG_TYPE_FETCH_LOGFILE_PROACTIVE -> {
                ThanosSelfLog.info(tag) { "FETCH_LOGFILE_PROACTIVE" }
                // Checks fewer gates than the timer path: isEnabled and the heartbeat stop flag
                // are not consulted.
                if (readValue(config, needStopSetting)) {
                    return false
                }
                if (apiConfig?.isReady != true) {
                    return false
                }
                if (!ApiCallCounter.isIdle()) {
                    ThanosSelfLog.info(tag) { "FETCH_LOGFILE_PROACTIVE, delay upload once" }
                    // The retry posts a delayed fetch, so the deferred upload must pass the timer
                    // path's gates.
                    ApiCallCounter.setIdleCallback(retryRunnable)
                    return false
                }
                // Only delayed fetches are removed; a pending timer stays, so the heartbeat chain
                // continues.
                mHandler.removeMessages(MSG_TYPE_FETCH_LOGFILE_BY_DELAYED)
                network.uploadLogs(ThanosNative.fetchLogFile())
            }
            MSG_TYPE_FETCH_LOGFILE_DELETE -> {
                val path = message!!.obj as String
                ThanosNative.deleteLogFile(path)
            }
            MSG_TYPE_FETCH_LOGFILE_DELETE_ALL -> ThanosNative.deleteAllLogFile()
            // After quitting, later messages can no longer run; quitSafely still runs messages
            // already due, while quit drops all pending ones.
            MSG_TYPE_FETCH_LOGFILE_END -> {
                ThanosNative.destroy()
                quitThread()
            }
            MSG_TYPE_FETCH_LOGFILE_SIMULATE_GOOD_FETCH_NATIVE -> ThanosNative.simulateGoodFetchLogFile()
            MSG_TYPE_FETCH_LOGFILE_SIMULATE_BAD_FETCH_NATIVE -> ThanosNative.simulateBadFetchLogFile()
        }
        return false
    }

    /**
     * Sending happens asynchronously on the pool, so the message may not be queued yet when this
     * returns.
     */
    fun postMessage(what: Int, obj: Any? = null) {
        mExecutorService.execute {
            val message = obtainMessage(what, obj)
            mHandler.sendMessage(message)
        }
    }

    /**
     * Uses the timer path's stop and readiness gates, minus isEnabled, before arming the first
     * heartbeat.
     */
    fun startTimerUpload() {
        if (readValue(config, needStopSetting) || readValue(config, needStopHeartbeatSetting)) {
            return
        }
        if (apiConfig?.isReady != true) {
            return
        }
        uploadLogFileByTimerNoVerify()
    }

    fun startProactiveUpload(delayed: Boolean) {
        if (readValue(config, needStopSetting)) {
            return
        }
        if (apiConfig?.isReady != true) {
            return
        }
        uploadLogFileProactiveNoVerify(delayed)
    }

    companion object {
        /**
         * Codes carried in Message.what; handleMessage ignores any other value.
         */
        private const val MSG_TYPE_FETCH_LOGFILE_INIT = 1000
        private const val MSG_TYPE_FETCH_LOGFILE_WRITEDATA = 1001
        private const val MSG_TYPE_FETCH_LOGFILE_PROACTIVE = 1002
        private const val MSG_TYPE_FETCH_LOGFILE_BY_TIMER = 1003
        private const val MSG_TYPE_FETCH_LOGFILE_BY_DELAYED = 1004
        private const val MSG_TYPE_FETCH_LOGFILE_END = 1005
        private const val MSG_TYPE_FETCH_LOGFILE_DELETE = 1006
        private const val MSG_TYPE_FETCH_LOGFILE_DELETE_ALL = 1007
        private const val MSG_TYPE_FETCH_LOGFILE_SIMULATE_GOOD_FETCH_NATIVE = 2000
        private const val MSG_TYPE_FETCH_LOGFILE_SIMULATE_BAD_FETCH_NATIVE = 2001
    }
}
