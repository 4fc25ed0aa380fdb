package com.liulishuo.flutter_center.channel

import androidx.appcompat.app.AppCompatActivity
import com.liulishuo.flutter_center.channel.impl.LifecycleBridge
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Dart-side calls on a bridge's channel: they reach the bridge's @FlutterFunction through the
 * engine's messenger, and the answer (JSON text) goes back to the Dart caller.
 */
@RunWith(RobolectricTestRunner::class)
class FlutterMethodBridgeTest {

    private class Answer : MethodChannel.Result {
        var value: Any? = null
        var error: String? = null
        var notImplemented = false
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { error = errorCode }
        override fun notImplemented() { notImplemented = true }
    }

    @Test
    fun channelReadyIsAnsweredAndOnlyThenResumeReachesDart() {
        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val engine = FlutterEngine(owner.get())
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, LifecycleBridge.BRIDGE_NAME)
        channel.setMethodCallHandler(LifecycleBridge(channel, owner.get()))
        val dart = MethodChannel(engine.dartExecutor.dartSide, LifecycleBridge.BRIDGE_NAME)
        val toDart = mutableListOf<String>()
        dart.setMethodCallHandler { call: MethodCall, result -> toDart += call.method; result.success(null) }

        owner.start().resume()
        val ready = Answer()
        dart.invokeMethod(FlutterMethodBridge.METHOD_ON_CHANNEL_READY, null, ready)
        assertEquals("{\"result\":true}", ready.value)
        owner.pause().resume()

        assertEquals(listOf(LifecycleBridge.METHOD_RESUME), toDart)
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val engine = FlutterEngine(activity)
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, LifecycleBridge.BRIDGE_NAME)
        channel.setMethodCallHandler(LifecycleBridge(channel, activity))

        val answer = Answer()
        MethodChannel(engine.dartExecutor.dartSide, LifecycleBridge.BRIDGE_NAME).invokeMethod("noSuchMethod", "{}", answer)
        assertTrue(answer.notImplemented)
    }
}
