/*
 * Handles a Flutter event channel's stream by keeping the sink passed in when a listener
 * subscribes.
 */
package app.flutter

import io.flutter.plugin.common.EventChannel

internal class EventStreamHandler : EventChannel.StreamHandler {
    private var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        this.eventSink = events
    }

    override fun onCancel(arguments: Any?) {

    }

    companion object {
    }
}
