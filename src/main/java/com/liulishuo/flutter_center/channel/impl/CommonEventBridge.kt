/*
 * Forwards events posted on the default EventBus to Flutter as JSON strings over an EventChannel.
 * The bridge registers itself with the bus when the given activity reaches ON_CREATE and
 * unregisters at ON_DESTROY. Separately, Flutter's onListen and onCancel set and clear the sink,
 * so bus events arriving while no listener is attached are dropped. Each @Subscribe handler wraps
 * its event in a CommonEventModel with its own Type and data.
 */
package com.liulishuo.flutter_center.channel.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import content.LtCompleteEvent
import content.LtFinishEvent
import app.content.PtTimestampHolder
import content.WebViewLoadFinishEvent
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.flutter_center.model.CommonEventModel
import com.liulishuo.flutter_center.model.Type
import io.flutter.plugin.common.EventChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommonEventBridge : EventChannel.StreamHandler {
    /**
     * Non-null only between onListen and onCancel; every handler checks it with ?. before sending.
     */
    private var eventSink: EventChannel.EventSink? = null

    constructor(activity: AppCompatActivity) {
        // A lifecycle observer added after the activity is already created is still sent
        // ON_CREATE, so registration happens either way.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // this@CommonEventBridge is required; a bare this would be the anonymous observer,
                // which has no @Subscribe methods.
                EventBus.getDefault().register(this@CommonEventBridge)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                EventBus.getDefault().unregister(this@CommonEventBridge)
            }
        })
    }


    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        eventSink = events
        // Each new listener first receives a default CommonEventModel, before any bus event is
        // forwarded.
        events.success(CommonEventModel().toJsonString())
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    @Subscribe
    fun onLtComplete(event: LtCompleteEvent) {
        // LtCompleteEvent maps to LT_FINISH; the level index is sent as text, e.g. 3 becomes "3".
        eventSink?.success(
            CommonEventModel(
                type=Type.LT_FINISH,
                data=mapOf("level_index" to event.levelIndex.toString())
            ).toJsonString()
        )
    }

    @Subscribe
    fun onLtFinish(event: LtFinishEvent) {
        // Both values are turned into strings with toString.
        eventSink?.success(
            CommonEventModel(
                type=Type.LT_RESULT_FINISH,
                data=mapOf("level_index" to event.levelIndex.toString(),
                    "go_next" to event.goNext.toString())
            ).toJsonString()
        )
    }


    @Subscribe
    fun onPtFinish(event: PtTimestampHolder) {
        // Unlike the other handlers, the timestamp value is put into the map without conversion.
        eventSink?.success(
            CommonEventModel(
                type=Type.PT_FINISH,
                data=mapOf("ptTimestampUsec" to event.ptTimestampUsec)
            ).toJsonString()
        )
    }

    @Subscribe
    fun onWebViewLoadFinish(event: WebViewLoadFinishEvent) {
        // Carries only the type, with no data map.
        eventSink?.success(
            CommonEventModel(
                type=Type.WEBVIEW_LOAD_FINISH
            ).toJsonString())
    }
}
