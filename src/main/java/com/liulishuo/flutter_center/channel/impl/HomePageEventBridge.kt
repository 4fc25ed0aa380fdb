/*
 * Pushes home page models to Flutter as JSON over an event channel, but only while a Flutter
 * listener is attached.
 */
package com.liulishuo.flutter_center.channel.impl

import android.annotation.SuppressLint
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.flutter_center.model.HomePageModel
import io.flutter.plugin.common.EventChannel

class HomePageEventBridge : EventChannel.StreamHandler {
    companion object

    /**
     * Set by onListen and cleared by onCancel. It is null whenever no Flutter side is listening.
     */
    private var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink) {
        this.eventSink = eventSink
    }

    override fun onCancel(arguments: Any?) {
        this.eventSink = null
    }

    @SuppressLint("CheckResult")
    fun sendHomePage(model: HomePageModel) {
        // With no listener the model is dropped, not buffered, so a later listener never sees it.
        eventSink?.success(model.toJsonString())
    }
}
