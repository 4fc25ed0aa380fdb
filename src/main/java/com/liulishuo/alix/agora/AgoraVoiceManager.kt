/*
 * Wraps the Agora RTC voice engine. init creates the engine and configures it for
 * communication-profile calls with a log file. destroy leaves any channel before tearing the
 * engine down.
 */
package com.liulishuo.alix.agora

import android.content.Context
import android.util.Log
import app.config.AppConfig2
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import app.callback.Observer2
import app.storage.CacheManager
import java.util.concurrent.CopyOnWriteArraySet

class AgoraVoiceManager {

    private val tag = "AgoraRealTimeVoice"

    /**
     * Listeners are only added and removed here, and the copy-on-write set keeps each one once.
     */
    private val listeners = CopyOnWriteArraySet<Observer2>()

    private var engine: RtcEngine? = null

    private val eventHandler = object : IRtcEngineEventHandler() {}

    fun init(context: Context): Boolean {
        Log.d(tag, "init")
        try {
            val appId = AppConfig2.envConfig.appKey
            // Any exception while creating or configuring the engine makes init return false.
            engine = RtcEngine.create(context, appId, eventHandler)
            engine?.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
            engine?.setAudioProfile(
                Constants.AUDIO_PROFILE_DEFAULT,
                3
            )
            engine?.setLogFile(CacheManager.getRtcLogFilePath())
        } catch (e: Exception) {
            Log.d(tag, "init failure: ${e.message}")
            return false
        }
        return true
    }

    fun destroy() {
        Log.d(tag, "destroy")
        leaveChannel()
        // The engine is torn down through the static RtcEngine.destroy rather than the instance.
        // The field is then cleared, so later engine calls are skipped.
        RtcEngine.destroy()
        engine = null
    }

    fun leaveChannel() {
        Log.d(tag, "leaveChannel")
        try {
            // Errors are swallowed so that destroy still reaches RtcEngine.destroy.
            engine?.leaveChannel()
        } catch (e: Exception) {
            Log.d(tag, "leaveChannel fail:${e.message}")
        }
    }

    fun addListener(realTimeVoiceEventListener: Observer2) {
        listeners.add(realTimeVoiceEventListener)
    }

    fun removeListener(realTimeVoiceEventListener: Observer2) {
        listeners.remove(realTimeVoiceEventListener)
    }
}
