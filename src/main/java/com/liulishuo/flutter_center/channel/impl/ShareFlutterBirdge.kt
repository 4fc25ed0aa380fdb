/*
 * Provides share helpers to Flutter: today's learning time read from account storage, an invite
 * URL built for the logged-in user, and saving a picture once storage permission is granted. Each
 * handler answers through the `MethodChannel.Result` it receives, and the activity is held weakly
 * for the permission request.
 */
package com.liulishuo.flutter_center.channel.impl

import android.app.Activity
import account.LcAccount
import app.util2.DateFormats
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.share.ShareManager
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import com.liulishuo.flutter_center.model.InviteFriendModel
import com.liulishuo.sdk.config.LCAppConfig
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

class ShareFlutterBirdge (
    activity: Activity,
    methodChannel: MethodChannel
) : FlutterMethodBridge(methodChannel) {

    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/share"
        const val METHOD_GET_INVITE_FRIENDURL = "getInviteFriendUrl"
        const val METHOD_SAVE_PIC_TO_GALLARY = "savePicToGallary"
        const val METHOD_GET_LEARN_TIME = "getTodayLearningTime"
    }

    @FlutterFunction(name = METHOD_GET_LEARN_TIME)
    fun getCheckInRecord(result: MethodChannel.Result) {
        val sp = LcAccount.instance
        // The stored count applies only if its saved date equals today's date; otherwise 0 is
        // reported. The count is then divided by 60 using integer division, so 150 is sent as "2".
        val logTime = sp.getString("sp.string.request_learn_time", "")
        val usedDate = if (logTime == DateFormats.getCurrentDate()) {
            sp.getInt("sp.int.request_learn_time", 0)
        } else {
            0
        }
        result.success(SingleStringFlutterBridgeModel((usedDate / 60).toString()))
    }

    @FlutterFunction(name = METHOD_GET_INVITE_FRIENDURL)
    fun getInviteFriendUrl(result: MethodChannel.Result, params: InviteFriendModel) {
        // Combines the current login name with the redirect URL and source that Flutter passed in.
        val url = LCAppConfig.ApiUrls.getInviteFriendsUrl(
            UserHelper.getLoginName(),
            params.redirectUrl,
            params.fromSource
        )
        result.success(SingleStringFlutterBridgeModel(url))
    }

    @FlutterFunction(name = METHOD_SAVE_PIC_TO_GALLARY)
    fun savePicToGallary(result: MethodChannel.Result, param: SingleFlutterBridgeModel<String>) {
        // The reply carries a null payload and is sent only from the permission callback. Once the
        // activity has been collected, a null activity is passed.
        ShareManager.requestStoragePermission(activityRef?.get(), param.result) {
            result.success(SingleFlutterBridgeModel<String>(null))
        }
    }
}
