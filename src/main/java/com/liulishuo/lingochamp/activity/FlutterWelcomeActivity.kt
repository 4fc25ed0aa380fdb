/*
 * Hosts the Flutter welcome screen and opens a third-party-login method channel to Dart.
 * configureChannels builds ThirdPartLoginBridge on that channel. The bridge answers Dart calls
 * marked with @FlutterFunction, and it also pushes webGoBack and alixTrialGoNext calls to Dart
 * when AppPlugin forwards them. A login call's Result waits in pendingResult until loginSuccess or
 * loginFailed answers it. onCreate registers the activity with AppPlugin before starting the
 * engine, and onDestroy removes it.
 */
package com.liulishuo.lingochamp.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.flutter_center.base.BaseFlutterActivity
import com.liulishuo.flutter_center.channel.FlutterBridgetError
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import com.liulishuo.lingochamp.AppPlugin
import com.liulishuo.lingochamp.model.ThirdPartyLoginRequestModel
import com.liulishuo.sdk.config.LCAppConfig
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator
import java.lang.ref.WeakReference

class FlutterWelcomeActivity : BaseFlutterActivity() {
    private var bridge : ThirdPartLoginBridge? = null

    companion object {
        /**
         * A null context starts nothing. An Application context is not an Activity, so it needs
         * FLAG_ACTIVITY_NEW_TASK; pageRoute travels as the BUNDLE_PAGE_ROUTE extra.
         */
        fun launch(context: Context?, pageRoute: String) {
            context?.let {
                val intent = Intent(context, FlutterWelcomeActivity::class.java)
                intent.putExtra("BUNDLE_PAGE_ROUTE", pageRoute)
                if (context is Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(intent)
            }
        }
    }

    override fun configureChannels(engine: FlutterEngine) {
        super.configureChannels(engine)
        val channel =MethodChannel(engine.dartExecutor.binaryMessenger,"com.lingochamp/third_part_login")
        // bridge stays null until the engine configures channels, so notifyWebGoBack and
        // notifyTrialGoNext do nothing before then.
        bridge = ThirdPartLoginBridge(channel)
        channel.setMethodCallHandler(bridge)
    }

    /**
     * The request argument that doThirdPartLogin receives from Dart; only the provider type is
     * carried.
     */
    data class ThirdPartLoginRequestModel(val type: String)

    fun notifyWebGoBack() {
        bridge?.alixWebGoBackWhenUnfinish()
    }

    fun notifyTrialGoNext(notify: Boolean) {
        bridge?.trialAlixGoNext(notify)
    }

    inner class ThirdPartLoginBridge(channel: MethodChannel) : FlutterMethodBridge(channel) {

        private var pendingResult: MethodChannel.Result? = null

        fun alixWebGoBackWhenUnfinish() {
            // Fire-and-forget: the Dart reply, error or missing handler is received and ignored.
            methodChannel.invokeMethod("webGoBack",null,object : MethodChannel.Result {
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                }

                override fun notImplemented() {
                }

                override fun success(result: Any?) {
                }
            })
        }

        fun trialAlixGoNext(notify: Boolean) {
            // The flag is the call argument; replies are ignored, as with webGoBack.
            methodChannel.invokeMethod("alixTrialGoNext",notify,object : MethodChannel.Result {
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                }

                override fun notImplemented() {
                }

                override fun success(result: Any?) {
                }
            })
        }

        @FlutterFunction(name = "thirdPartyLogin")
        fun doThirdPartLogin(result: MethodChannel.Result, request : ThirdPartLoginRequestModel) {
            // Holding the Result lets loginSuccess or loginFailed answer it later, and it replaces
            // any earlier pending Result.
            this.pendingResult = result
            when (request.type) {
                "LINE", "KAKAO" -> {
                    // LINE and KAKAO are answered at once with a model holding only the type, two
                    // empty strings and false.
                    pendingResult?.success(ThirdPartyLoginRequestModel(request.type, "", "", false))
                }
                "FACEBOOK","GOOGLE" -> return
                else -> {
                    // Unsupported types are rejected right away and nothing stays pending, whereas
                    // FACEBOOK and GOOGLE keep the Result pending for a later loginSuccess or
                    // loginFailed.
                    pendingResult = null
                    result.error(FlutterBridgetError.THIRD_PART_LOGIN_ERROR.errorCode, "third part login not support: ${request.type}", "")
                }
            }
        }

        @FlutterFunction(name = "getAlixTrialGuestLesson")
        fun getAlixGuestTrialUrl(result:MethodChannel.Result ) {
            // Answers synchronously with the configured trial guest lesson URL, wrapped as a
            // single-string model.
            result.success(SingleStringFlutterBridgeModel(LCAppConfig.ApiUrls.trialGuestLessonUrl))
        }

        fun loginFailed(errorCode: String?, message: String?) {
            // Uses the given code, or the default third-party login error code when it is null;
            // with nothing pending, nothing is sent.
            pendingResult?.run{
                error(errorCode ?: FlutterBridgetError.THIRD_PART_LOGIN_ERROR.errorCode, "third part login failed: $message", "")
            }
            pendingResult = null
        }

        fun loginSuccess(requestModel: ThirdPartyLoginRequestModel) {
            pendingResult?.success(requestModel)
            // Clearing the field stops the same Result from being answered twice.
            pendingResult = null
        }
    }

    /**
     * bizType follows welcomeRoute, which stays "welcome" in this class.
     */
    override fun getBizType(): String = welcomeRoute

    private var welcomeRoute: String = "welcome"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (AppNavigator.getAppPlugin() as AppPlugin).activityRef = (WeakReference(this))

        // The AppPlugin cast throws ClassCastException if AppNavigator returns a different plugin
        // type; registration runs before the engine starts.
        startEngine()
    }

    override fun onDestroy() {
        (AppNavigator.getAppPlugin() as AppPlugin).activityRef = (null)
        // The reference is cleared before super.onDestroy, so AppPlugin stops forwarding to this
        // activity.
        super.onDestroy()
    }
}
