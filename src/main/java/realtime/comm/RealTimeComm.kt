/*
 * Singleton that drives a message engine and a voice engine and reports their state to one
 * RealTimeCallback. Callers register the callback with init, start the engines with create, log in
 * with startRtm, and then send messages. destroy tears both engines down and resets the flags, so
 * a later create starts them again. Send and login results go to the per-call MessageCallback, and
 * failures also reach the shared callback as type 1.
 */
package realtime.comm

import android.content.Context
import android.util.Log
import app.callback.Notifier
import app.callback.Observer2
import com.liulishuo.alix.agora.AgoraMessageManager
import com.liulishuo.alix.agora.AgoraVoiceManager
import java.lang.ref.WeakReference

/**
 * 实时通信组件
 *
 */
object RealTimeComm {
  /**
   * TAG
   */
  private val TAG = "RealTimeCommService"

  /**
   * 消息回调
   */
  private var callback: RealTimeCallback? = null

  /**
   * 消息引擎
   */
  private val alixEngine: AgoraMessageManager = AgoraMessageManager()

  /**
   * 语音引擎
   */
  private val agoraClient: AgoraVoiceManager = AgoraVoiceManager()

  /**
   * 当前的频道号
   */
  private var currentChannelId = ""

  private val channelListener =
      object : Observer2.DefaultObserver() {}

  /**
   * 保存context的引用
   */
  private var contextRef: WeakReference<Context>? = null

  private var alixInitialized = false
  private var agoraInitialized = false
  private var rtmStarted = false

  /**
   * 实时通信模块初始化
   */
  fun create(context: Context) {
    Log.d(TAG, "create")
    contextRef?.clear()
    contextRef = null
    contextRef = WeakReference<Context>(context)
    // Each flag is set only when the engine's init returns true, so an engine that failed to start
    // is retried on the next create.
    if (!alixInitialized) {
      alixInitialized = alixEngine.init(context, InitCallback())
    }
    if (!agoraInitialized) {
      agoraInitialized = agoraClient.init(context)
    }
    // Ready is reported only when both engines have started, and nothing is reported if init has
    // not yet set a callback.
    callback?.onReadyChanged(agoraInitialized && alixInitialized)
  }

  /**
   * 实时通信模块回收
   */
  fun destroy() {
    Log.d(TAG, "destroy currentChannelId = $currentChannelId")
    callback?.onChannelChanged(currentChannelId)
    // Listeners are removed here and are added again only by init.
    agoraClient.removeListener(channelListener)
    alixEngine.removeListener(mediaListener)

    alixEngine.destroy()
    agoraClient.destroy()
    currentChannelId = ""
    agoraInitialized = false
    alixInitialized = false
    rtmStarted = false
  }

  /**
   * 设置回调并注册监听
   */
  fun init(onRealTimeMediaCallback: RealTimeCallback) {
    Log.d(TAG, "init")
    callback = onRealTimeMediaCallback
    agoraClient.addListener(channelListener)
    alixEngine.addListener(mediaListener)
  }

  /**
   * 离开频道
   */
  fun leaveChannel() {
    Log.d(TAG, "leaveChannel")
    agoraClient.leaveChannel()
  }

  fun leave() = leaveChannel()

  fun sendMessage(receiverId: String, message: String, messageCallback: MessageCallback?) {
    Log.d(TAG, "sendMessage receiverId = $receiverId, message = $message")
    alixEngine.sendMessage(
        receiverId,
        message,
        MessageSendCallback(messageCallback)
    )
  }

  fun startRtm(messageCallback: MessageCallback?) {
    Log.d(TAG, "startRtm")
    // After one successful login, later calls report success at once without logging in again.
    if (!rtmStarted) {
      alixEngine.login(StartRtmCallback(messageCallback))
    } else {
      messageCallback?.onSuccess()
    }
  }

  private val mediaListener =
      object : Notifier.DefaultNotifier() {}

  /**
   * 初始化回调实现类
   */
  class InitCallback : MessageCallback {
    override fun onSuccess() = Unit

    override fun onError(code: Int, errorMsg: String) {
      callback?.onError(1, code)
    }
  }

  /**
   * 消息发送的回调实现类
   */
  class MessageSendCallback(private val messageCallback: MessageCallback?) : MessageCallback {
    /**
     * The caller hears of the failure first, and then the shared callback is told with type 1.
     */
    override fun onError(code: Int, errorMsg: String) {
      Log.d(TAG, "sendMessage failure")
      messageCallback?.onError(code, errorMsg)
      callback?.onError(1, code)
    }

    override fun onSuccess() {
      messageCallback?.onSuccess()
    }
  }

  /**
   * 登录消息服务器的回调实现类
   */
  class StartRtmCallback(private val messageCallback: MessageCallback?) : MessageCallback {
    override fun onSuccess() {
      // The flag is set only on success, so a failed login is tried again by the next startRtm.
      rtmStarted = true
      messageCallback?.onSuccess()
    }

    override fun onError(code: Int, errorMsg: String) {
      messageCallback?.onError(code, errorMsg)
      callback?.onError(1, code)
    }
  }
}
