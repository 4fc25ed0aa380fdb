/*
 * Connects Dart share actions to native helpers: one asks ShareManager for storage permission
 * before saving a picture, the other passes platform, type and content to ShareManager2. Each
 * replies only from inside the helper's callback, so if the callback never runs the Dart call
 * stays pending.
 */
package com.liulishuo.flutter_center.channel.impl

import android.app.Activity
import com.liulishuo.center.model.GrapeShareMetaModel
import com.liulishuo.center.model.GrapeShareResult
import com.liulishuo.center.model.GrapeShareResultModel
import com.liulishuo.center.share.ShareManager
import com.liulishuo.center.share.ShareManager2
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import app.appcontext.AppContext
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

class GrapeShareBridge(activity: Activity, methodChannel: MethodChannel):FlutterMethodBridge(methodChannel) {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/grape_share"
        const val METHOD_SHARE = "shareTo"
        const val METHOD_SAVE_PIC_TO_GALLERY = "savePicToGallery"
    }

    /**
     * Held weakly so the bridge does not keep the activity alive; once it is collected, get()
     * returns null and that null goes straight to ShareManager.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)
    @FlutterFunction(name = METHOD_SAVE_PIC_TO_GALLERY)
    fun savePicToGallery(
        result: MethodChannel.Result,
        param: SingleFlutterBridgeModel<String?>
    ) {
        // param.result carries the picture string from Dart; the reply is always an empty model,
        // telling Dart only that the callback ran.
        ShareManager.requestStoragePermission(activityRef?.get(), param.result) {
            result.success(
                SingleFlutterBridgeModel<String?>(null)
            )
        }
    }

    @FlutterFunction(name = METHOD_SHARE)
    fun shareTo(result: MethodChannel.Result, shareMetaData: GrapeShareMetaModel) {
        // Uses the application context, so sharing does not depend on the weak activity reference.
        val context = AppContext.getContext()
        ShareManager2.share(
            context, shareMetaData.sharePlatform, shareMetaData.shareType,
            shareMetaData.shareContent
        ) { shareResult: GrapeShareResult -> result.success(GrapeShareResultModel(shareResult)) }
    }
}
