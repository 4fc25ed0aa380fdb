/*
 * Exposes four login and binding actions to Flutter over a MethodChannel, each reached through its
 * @FlutterFunction name and answering the result it is given. The activity is held weakly. Three
 * methods pass its mContext to the login plugin from AppNavigator and reply success as soon as the
 * UI flow is started, without waiting for its outcome. getUserInfo instead runs a coroutine in the
 * activity's lifecycleScope and replies later with the fetched nickname and mobile. When the
 * activity is gone, every method replies with the ACTIVITY_NULL error code.
 */
package com.liulishuo.flutter_center.channel.impl

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.flutter.log.FlutterLogger
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.model.LoginUserInfoModel
import com.liulishuo.ui.fragment.BaseActivity
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import navigation.AppNavigator

/**
 * 登录绑定桥接
 * 负责处理Flutter与Native之间的登录绑定通信
 */
class BindStatusBridge(
    activity: BaseActivity?,
    channel: MethodChannel
) : FlutterMethodBridge(channel) {
    
    
    companion object {
        const val TAG = "BindStatusBridge"
        const val BRIDGE_NAME = "com.lingochamp/login_bind"
        
        // 方法名
        const val METHOD_BIND_PHONE = "bindPhone"
        const val METHOD_BIND_WECHAT = "bindWechat"
        const val METHOD_GET_USER_INFO = "getUserInfo"
        const val METHOD_UNBIND_WECHAT = "unbindWechat"

    }

    /**
     * Weak, so the bridge does not keep the activity alive; a null activity gives a reference
     * whose get() is null, which leads every method to its error branch.
     */
    private var mActivityRef: WeakReference<BaseActivity>? = WeakReference(activity)
    
    init {
        FlutterLogger.logInfo(TAG, "Initialized with activity: ${activity?.javaClass?.simpleName}")
    }
    
    /**
     * 绑定手机号
     */
    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_BIND_PHONE)
    fun bindPhone(result: MethodChannel.Result) {
        FlutterLogger.logInfo(TAG, "bindPhone called")
        // The login dialog opens only when both the activity and its mContext are present;
        // otherwise the call is answered with ACTIVITY_NULL.
        mActivityRef?.get()?.let {
            it.mContext?.let{ ct->
                AppNavigator.getLoginPlugin().showLoginDialog(ct)
                result.success(null)
                // Non-local return from the inline let lambdas, so the error reply below runs only
                // when the activity or mContext is missing.
                return
            }
        }
        result.error("ACTIVITY_NULL", "Activity is null", null)
    }
    
    /**
     * 微信绑定
     */
    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_BIND_WECHAT)
    fun bindWechat(result: MethodChannel.Result) {
        // Same null handling as bindPhone, but starts the full login flow; success only means the
        // flow was started.
        mActivityRef?.get()?.let {
            it.mContext?.let{ ct->
                AppNavigator.getLoginPlugin().startLoginFlow(ct)
                FlutterLogger.logInfo(TAG, "bindWechat called")
                result.success(null)
                return
            }
        }
        // The log line is written on both paths, so it does not show whether the flow actually
        // started.
        FlutterLogger.logInfo(TAG, "bindWechat called")
        result.error("ACTIVITY_NULL", "Activity is null", null)
    }
    
    /**
     * 获取用户信息
     */
    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_GET_USER_INFO)
    fun getUserInfo(result: MethodChannel.Result) {
        FlutterLogger.logInfo(TAG, "getUserInfo called")
        val activity = mActivityRef?.get()
        
        // Only the activity is checked here; mContext is not needed because the activity itself is
        // passed to the plugin.
        if (activity == null) {
            FlutterLogger.logDebug(TAG, "Activity is null")
            result.error("ACTIVITY_NULL", "Activity is null", null)
            return
        }
        
        // The reply is sent from inside this coroutine, so getUserInfo returns before Flutter gets
        // its answer.
        activity.lifecycleScope.launch {
            try {
                val loginPlugin = AppNavigator.getLoginPlugin()
                val bindingInfo = loginPlugin.loginAndFetchUser(activity)
                FlutterLogger.logInfo(TAG, "获取绑定信息,bindingInfo:$bindingInfo")

                // Only wechatNick and mobile are forwarded, in that constructor order.
                val model = LoginUserInfoModel(bindingInfo.wechatNick,bindingInfo.mobile)
                result.success(model)
            } catch (e: Exception) {
                FlutterLogger.logDebug(TAG, "获取用户信息失败", e)
                // Any exception thrown inside the try becomes GET_MOBILE_FAILED, with the
                // exception message in the text and no details object.
                result.error("GET_MOBILE_FAILED", "获取用户信息失败: ${e.message}", null)
            }
        }
    }
    
    /**
     * 微信解绑
     */
    @SuppressLint("CheckResult")
    @FlutterFunction(name = METHOD_UNBIND_WECHAT)
    fun unbindWechat(result: MethodChannel.Result) {
        mActivityRef?.get()?.let {
            it.mContext?.let{ ct->
                AppNavigator.getLoginPlugin().showRegisterPage(ct)
                FlutterLogger.logInfo(TAG, "unbindWechat called")
                result.success(null)
                return
            }
        }
        FlutterLogger.logInfo(TAG, "unbindWechat called")
        result.error("ACTIVITY_NULL", "Activity is null", null)
    }


}
