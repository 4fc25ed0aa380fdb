/*
 * A Flutter-backed screen that takes its page route as an intent extra from Launcher.start. When
 * the engine is configured, it connects a "com.lingochamp/notify" method channel to
 * NotifyFlutterBridge, then starts the engine in onCreate once the base setup has run. getBizType
 * reports the pageRoute field.
 */
package com.liulishuo.lingochamp.mine.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.flutter_center.base.BaseFlutterActivity
import com.liulishuo.flutter_center.channel.impl.NotifyFlutterBridge
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MessageCenterActivity : BaseFlutterActivity() {
    override fun configureChannels(flutterEngine: FlutterEngine) {
        super.configureChannels(flutterEngine)
        // Dart code must use this exact channel name, and every method call on it is handled by
        // the bridge.
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger,
                "com.lingochamp/notify")
        val bridge = NotifyFlutterBridge(this, channel)
        channel.setMethodCallHandler(bridge)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startEngine()
    }

    override fun getBizType(): String {
        return pageRoute
    }

    /**
     * Defaults to "message_center" and is what getBizType returns.
     */
    private var pageRoute = "message_center"

    companion object Launcher {
        fun start(context: Context, pageRoute: String) {
            val intent = Intent(context, MessageCenterActivity::class.java)
            intent.putExtra("BUNDLE_PAGE_ROUTE", pageRoute)
            // A non-Activity context has no task of its own, so a new one is required; Activity
            // contexts keep the caller's task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
