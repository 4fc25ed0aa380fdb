/*
 * Turns app log calls and already-encoded network-metric bytes into Thanos envelopes and posts
 * them to ThanosHandler once the SDK has been switched on. Each envelope carries a CommonProperty
 * built from one shared builder. Login and saveTimestamp update that builder under a lock on it,
 * and buildCommonProperty reads it under the same lock. Login first refreshes the network state,
 * takes the user id from its argument or from the info file on disk, requests config and then
 * stamps the id into the client meta. Foreground and background calls set a flag and start or stop
 * the handler's upload schedules.
 */
package com.liulishuo.thanossdk.api

import android.content.Context
import android.os.Looper
import android.os.Process
import android.util.Log
import sink.MetricsSink
import com.liulishuo.thanossdk.ConfigStore
import com.liulishuo.thanossdk.ThanosBroadcastReceiver
import com.liulishuo.thanossdk.ThanosHandler
import com.liulishuo.thanossdk.ignoreCodeLogSetting
import com.liulishuo.thanossdk.parseResponse
import com.liulishuo.thanossdk.readValue
import com.liulishuo.thanossdk.network.ThanosNetwork
import com.liulishuo.thanossdk.utils.FileUtils
import com.liulishuo.thanossdk.utils.MicroClock
import com.liulishuo.thanossdk.utils.NetworkUtils
import com.liulishuo.thanossdk.utils.ProcessInfo
import com.liulishuo.thanossdk.utils.ThanosDirs
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Arrays
import java.util.TimeZone
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.ByteString
import thanos.ClientLog
import thanos.ClientMeta
import thanos.CommonProperty
import thanos.Thanos

/**
 * Only reportEnabled and metricsEnabled are kept as properties: the first gates client logs, the
 * second gates writeBytes.
 */
internal class InitedApi(
        private val config: ConfigStore,
        private val handler: ThanosHandler,
        private val clientMetaBuilder: ClientMeta.Builder,
        private val network: ThanosNetwork,
        private val reportEnabled: Boolean,
        okHttpEnabled: Boolean,
        private val metricsEnabled: Boolean,
        binderEnabled: Boolean,
        coreEpollEnabled: Boolean
) : ThanosApiHooks, SdkSettings {

    /**
     * Starts false and changes only through setEnabled; isReady returns it, and writeClientLog,
     * setSessionId and writeBytes all check it, so nothing is posted before it is switched on.
     */
    private var enabled = false
    private var metricsSink: MetricsSink? = null

    /**
     * Starts true and is set by onAppForeground, onAppBackground, close and reset.
     */
    private var foreground = true
    /**
     * Written only in refreshNetworkState; login reads it right after that call to decide where
     * the user id comes from.
     */
    private var networkAvailable = true

    /**
     * Mutable and reused for every envelope, so every read or change of it is wrapped in
     * synchronized on the builder itself.
     */
    private val commonPropertyBuilder = CommonProperty.Builder()

    /**
     * Copies the current client meta into the shared builder, then adds a fresh random UUID, the
     * time in microseconds and the zone's raw offset in seconds. The raw offset leaves out
     * daylight saving, so UTC+8 gives 28,800,000 ms, which becomes 28,800. User fields set earlier
     * on clientMetaBuilder carry over into each call.
     */
    private fun buildCommonProperty(): CommonProperty {
        return synchronized(commonPropertyBuilder) {
            commonPropertyBuilder
                .client_meta(clientMetaBuilder.build())
                .uuid(UUID.randomUUID().toString())
                .platform(CommonProperty.Platform.CLIENT)
                .log_struct_created_timestamp_usec(MicroClock.INSTANCE.currentMicros())
                .tm_gmtoff(TimeZone.getDefault().rawOffset / 1000)
                .build()
        }
    }

    /**
     * With a network it stores the user id and registers the broadcast receiver; without one it
     * unregisters the receiver and leaves the stored id as it is, so login can read it back.
     */
    private fun refreshNetworkState(context: Context, userId: Long?) {
        if (NetworkUtils.isNetworkAvailable()) {
            networkAvailable = true
            saveUserId(context, userId)
            ThanosBroadcastReceiver.register(context)
        } else {
            networkAvailable = false
            ThanosBroadcastReceiver.unregister(context)
        }
    }

    /**
     * A non-null id is written as its decimal text, so 42 becomes "42"; null removes the stored
     * id.
     */
    private fun saveUserId(context: Context, userId: Long?) {
        val file = ThanosDirs.getInfoFile(context)
        if (userId != null) {
            FileUtils.writeFile(file, userId.toString())
        } else {
            // fall back to emptying the file when it cannot be deleted
            if (!file.delete()) {
                FileUtils.writeFile(file, "")
            }
        }
    }

    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }

    override fun onAppForeground() = setForeground(true)

    override fun onAppBackground() = setForeground(false)

    override fun setEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled
    }

    override fun isEnabled(): Boolean {
        return foreground
    }

    override fun isReady(): Boolean {
        return enabled
    }

    fun getConfig(): ConfigStore {
        return config
    }

    fun writeClientLog(
            logLevel: Int,
            message: String,
            tag: String,
            line: Int,
            fileName: String,
            funcName: String,
            threadId: Int?,
            mainThreadId: Int?
    ) {
        if (threadId == null && mainThreadId == null) {
            // print locally when no thread info was passed in
            ThanosSelfLog.printLog(logLevel, tag, message)
        }

        // Passes only if the ignore-code-log setting in config is false, reporting is on and
        // setEnabled(true) has been called; the local print above happens either way.
        if (!readValue(config, ignoreCodeLogSetting) && reportEnabled && isReady()) {
            // Built once here, so the sink and the envelope below read the same client meta and
            // offset.
            val commonProperty = buildCommonProperty()

            // the sink may take over the log; then it is not reported here
            val sink = metricsSink
            if (sink != null && sink.write(
                            appId = commonProperty.client_meta.app_id,
                            deviceId = commonProperty.client_meta.device_id,
                            appVersion = commonProperty.client_meta.app_version,
                            osType = commonProperty.client_meta.os_type,
                            osVersion = commonProperty.client_meta.os_version,
                            device = commonProperty.client_meta.device_model,
                            userId = commonProperty.client_meta.user_login,
                            level = logLevel,
                            content = message,
                            tmGmtOff = commonProperty.tm_gmtoff,
                            line = line,
                            tag = tag,
                            filename = fileName,
                            funcName = funcName
                    )
            ) {
                return
            }

            // Example: threadId 12 with mainThreadId 12 gives tid 12 and isMainThread true. With
            // both null, the current thread's tid is used, and main-thread status comes from
            // comparing the current thread with the main Looper's thread.
            val actualThreadId = threadId?.toLong() ?: Process.myTid().toLong()
            val isMainThread = mainThreadId?.let {
                actualThreadId == it.toLong()
            } ?: (Thread.currentThread() == Looper.getMainLooper().getThread())
            ThanosSelfLog.info("ThanosApi") { "threadId = $actualThreadId isMainThread = $isMainThread" }
            val clientLog = ClientLog.Builder()
                    .log_level(ClientLog.LogLevel.fromValue(logLevel))
                    .message_body(message)
                    .log_printed_timestamp_usec(MicroClock.INSTANCE.currentMicros())
                    .pid(Process.myPid().toLong())
                    .tid(actualThreadId)
                    .is_main_thread(isMainThread)
                    .line(line)
                    .tag(tag)
                    .filename(fileName)
                    .func_name(funcName)
                    .build()
            // The ClientLog is encoded on its own and nested as message_bytes, and message_name
            // says how to decode it; writeBytes posts with the same code 1001.
            val thanos = Thanos.Builder().common_property(commonProperty).message_name("ClientLog")
            val bytes = clientLog.encode()
            val leased = ByteString.of(*Arrays.copyOf(bytes, bytes.size))

            handler.postMessage(1001, thanos.message_bytes(leased).build().encode())
        }
    }

    /**
     * All public log entry points pass null for both thread ids, so writeClientLog also prints
     * each message locally and works out the thread info itself.
     */
    override fun logDebug(tag: String, message: String, line: Int, filename: String, funcName: String) {
        writeClientLog(
                Log.DEBUG,
                message ?: "unknown",
                tag ?: "unknown",
                line,
                filename ?: "unknown",
                funcName ?: "unknown",
                null,
                null
        )
    }

    fun logVerbose(tag: String?, message: String?, line: Int, filename: String?, funcName: String?) {
        writeClientLog(Log.VERBOSE, message ?: "unknown", tag ?: "unknown", line, filename ?: "unknown", funcName ?: "unknown", null, null)
    }

    override fun logError(tag: String, message: String, line: Int, filename: String, funcName: String) {
        writeClientLog(Log.ERROR, message ?: "unknown", tag ?: "unknown", line, filename ?: "unknown", funcName ?: "unknown", null, null)
    }

    override fun logWarning(tag: String, message: String, line: Int, filename: String, funcName: String) {
        writeClientLog(Log.WARN, message ?: "unknown", tag ?: "unknown", line, filename ?: "unknown", funcName ?: "unknown", null, null)
    }

    /**
     * Only the in-memory client meta changes here, and the info file is not touched; a non-null
     * value marks the user as logged in.
     */
    override fun saveTimestamp(context: Context, timestamp: Long?) {
        synchronized(commonPropertyBuilder) {
            commonPropertyBuilder.client_meta(clientMetaBuilder
                .user_login(timestamp._changeUserLogin2String())
                .user_logged(timestamp != null)
                .build())
        }
    }

    /**
     * Reads the first line of the info file that saveUserId writes; login parses it as a Long when
     * there is no network.
     */
    override fun readStoredString(context: Context): String? {
        val infoFile = ThanosDirs.getInfoFile(context)
        return FileUtils.readFirstLine(infoFile)
    }

    /**
     * Marks the app as foreground and starts the timed and proactive uploads; reset does the
     * reverse.
     */
    fun close() {
        setForeground(true)
        handler.startTimerUpload()
        handler.startProactiveUpload(true)
        ThanosSelfLog.info("ThanosApi") { "applicationInForeground" }
    }

    override fun setDebugMode(isDebug: Boolean) {
        ThanosSelfLog.setVerbose(isDebug)
    }

    /**
     * Posted with message code 1006, and only once the SDK is ready; before that the path is
     * dropped.
     */
    override fun setSessionId(filePath: String) {
        if (isReady()) {
            handler.postMessage(1006, filePath)
        }
    }

    override fun login(context: Context, userId: Long?) {
        refreshNetworkState(context, userId)
        // without network, fall back to the user id stored on disk
        val userLoginValue = if (!networkAvailable) {
            try {
                // Stored text that is not a number, such as "abc", is logged and treated as no
                // user, so the meta below is marked logged out.
                readStoredString(context)?.toLong()
            } catch (e: NumberFormatException) {
                ThanosSelfLog.error("ThanosApi") { e.message }
                null
            }
        } else {
            userId
        }
        // Config is requested with the chosen id as text, or with null when no id is known.
        network.fetchConfig(
                userLoginValue?.toString(),
                object : Callback {
                    // Failures are only logged, and nothing here changes the config.
                    override fun onFailure(call: Call, e: IOException) {
                        ThanosSelfLog.info("ThanosApi") { "getConfig is failure" }
                        if (e is SocketTimeoutException) {
                            ThanosSelfLog.info("InitedApi") { "Socket Time out. Please try again." }
                        }
                    }

                    // A successful reply's body is read as a string and passed to parseResponse on
                    // the config; an unsuccessful reply is closed without being read.
                    override fun onResponse(call: Call, response: Response?) {
                        if (response != null) {
                            if (response.isSuccessful) {
                                ThanosSelfLog.info("ThanosApi") { "getConfig is success" }
                                val body = response.body()?.string()
                                getConfig().parseResponse(body)
                            } else {
                                response.close()
                            }
                        }
                    }
                }
        )

        // Sets user_login and user_logged on clientMetaBuilder itself, so every later
        // buildCommonProperty carries them.
        synchronized(commonPropertyBuilder) {
            commonPropertyBuilder.client_meta(
                clientMetaBuilder
                        .user_login(userLoginValue._changeUserLogin2String())
                        .user_logged(userLoginValue != null)
                        .build()
            )
        }
    }

    /**
     * Marks the app as background and turns proactive upload off.
     */
    fun reset() {
        setForeground(false)
        ThanosSelfLog.info("ThanosApi") { "applicationInBackground" }
        handler.startProactiveUpload(false)
    }

    /**
     * Wraps metric bytes without decoding them, under the name NetworkMetrics. It checks
     * metricsEnabled instead of reportEnabled and skips the config setting that gates client logs.
     */
    override fun writeBytes(protoBytes: ByteString) {
        if (metricsEnabled && isReady()) {
            val property = buildCommonProperty()
            val thanos = Thanos.Builder()
                    .common_property(property)
                    .message_name("NetworkMetrics")
                    .message_bytes(protoBytes)
                    .build()
            handler.postMessage(1001, thanos.encode())
        }
    }
}
