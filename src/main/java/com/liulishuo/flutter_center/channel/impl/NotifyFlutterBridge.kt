/*
 * Gives Flutter access to notification state: whether notifications are enabled, a way to open the
 * system notification settings, and a setNotifyEnable call. Every handler replies through
 * SingleFlutterBridgeModel. The permission check wraps a boolean, and the other two handlers wrap
 * null.
 */
package com.liulishuo.flutter_center.channel.impl

import android.app.Activity
import navigation.AppNavigator
import app.util2.NotificationHelper
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

class NotifyFlutterBridge(activity: Activity?, methodChannel: MethodChannel) : FlutterMethodBridge(methodChannel) {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/notify"

        const val METHOD_GET_NOTIFY_PERMISSION = "getNotifyPermission"
        const val METHOD_GO_NATIVE_NOTIFY_SETTING = "goNativeNotifySetting"
        const val METHOD_SET_NOTIFY_ENABLE = "setNotifyEnable"

    }

    /**
     * Held weakly so the bridge does not keep a finished Activity alive.
     */
    private var activityRef : WeakReference<Activity> = WeakReference(activity)

    @FlutterFunction(name = METHOD_GET_NOTIFY_PERMISSION)
    fun getNotifyPermission(result: MethodChannel.Result) {
        // Wraps the boolean so Flutter receives it in the same model shape as the other replies.
        val data = SingleFlutterBridgeModel(NotificationHelper.areNotificationsEnabled())
        result.success(data)
    }

    @FlutterFunction(name = METHOD_GO_NATIVE_NOTIFY_SETTING)
    fun goNotifySetting(result: MethodChannel.Result) {
        // If the Activity is gone, no screen opens, but Flutter still gets its null reply.
        activityRef.get()?.let { AppNavigator.openNotificationSettings(it) }
        result.success(SingleFlutterBridgeModel<Any>(null))
    }

    @FlutterFunction(name = METHOD_SET_NOTIFY_ENABLE)
    fun setNotifyEnable(result: MethodChannel.Result, param: SingleFlutterBridgeModel<Boolean>) {
        result.success(SingleFlutterBridgeModel<Any>(null))
    }
}
