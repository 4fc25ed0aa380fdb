/*
 * Wraps the Agora RTM client for peer-to-peer text messages. init creates the client from the app
 * key and has to run before login, sendMessage or logout, because each of them goes through the
 * nullable client and does nothing while it is null. destroy logs out, releases the client and
 * clears it, after which init can create a new one.
 */
package com.liulishuo.alix.agora

import android.content.Context
import android.util.Log
import realtime.comm.MessageCallback
import app.config.AppConfig2
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.SendMessageOptions
import app.callback.Notifier
import app.storage.CacheManager
import java.util.concurrent.CopyOnWriteArraySet

class AgoraMessageManager {

    private val tag = "AgoraRealTimeMessage"

    /**
     * Copy-on-write set, so a listener added twice is kept only once.
     */
    private val listeners = CopyOnWriteArraySet<Notifier>()

    private var client: RtmClient? = null

    private val clientListener = object : RtmClientListener {}

    fun init(context: Context, callback: MessageCallback?): Boolean {
        Log.d(tag, "init")
        try {
            val appId = AppConfig2.envConfig.appKey
            client = RtmClient.createInstance(context, appId, clientListener)
            client?.setLogFile(CacheManager.getRtmLogFilePath())
        } catch (e: Exception) {
            Log.d(tag, "init exception: ${e.message}")
            // Creation failures are reported as code 100001 and make init return false.
            callback?.onError(
                100001,
                e.message.toString()
            )
            return false
        }
        return true
    }

    fun destroy() {
        Log.d(tag, "destroy")
        logout(null)
        client?.release()
        client = null
    }

    fun addListener(realTimeMessageEventListener: Notifier) {
        listeners.add(realTimeMessageEventListener)
    }

    fun removeListener(realTimeMessageEventListener: Notifier) {
        listeners.remove(realTimeMessageEventListener)
    }

    fun sendMessage(receiverId: String, message: String, callback: MessageCallback?) {
        Log.d(tag, "sendMessage,  receiverId: $receiverId, message: $message")
        val rtmMessage = client?.createMessage()
        // If client is null, rtmMessage is null too and nothing is sent.
        rtmMessage?.setText(message)
        client?.sendMessageToPeer(
            receiverId,
            rtmMessage,
            SendMessageOptions(),
            object : ResultCallback<Void> {}
        )
    }

    fun login(callback: MessageCallback?) {
        val userId = AppConfig2.envConfig.userId ?: ""
        // A null userId is treated like an empty one: code 100005 is reported and login is not
        // attempted.
        if (userId.isEmpty()) {
            Log.d(tag, "startRtm,  userId cannot be empty")
            callback?.onError(100005, "")
            return
        }
        Log.d(tag, "startRtm,  userId: $userId")
        // No token is passed to login.
        client?.login(null, userId, object : ResultCallback<Void> {})
    }

    fun logout(callback: MessageCallback?) {
        Log.d(tag, "stopRtm")
        client?.logout(object : ResultCallback<Void> {})
    }
}
