/*
 * Routes a share of text or an image to WeChat friends, WeChat moments or XHS. share first asks
 * ShareUtil whether the platform's app can take the share, and reports NOAPP if it cannot.
 * Otherwise it picks a scene flag, builds a fresh platform handler and attaches a
 * ShareResultListener that turns SDK callbacks into GrapeShareResult values. It then starts the
 * share with content built from the GrapeShareContentModel. The object's one field holds
 * LingoShare.instance(), from which getWXApi obtains WeChat's API object, and initSdk passes the
 * app ids to LingoShare.instance().
 */
package com.liulishuo.center.share

import android.app.Application
import android.content.Context
import app.config3.AppConfig2
import com.liulishuo.center.model.GrapeShareContentModel
import com.liulishuo.center.model.GrapeSharePlatform
import com.liulishuo.center.model.GrapeShareResult
import com.liulishuo.center.model.GrapeShareType
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.share.model.ShareContentPic
import com.liulishuo.share.model.ShareContentText
import com.liulishuo.share.util.ShareListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import lingoshare.LingoShare
import logging.AppLogger
import app.share.ShareCallback
import app.storage2.StoragePaths
import wechat.WeChatShareHandler
import share.XhsShareManager

object ShareManager2 {
    /**
     * Taken once, when the object is first accessed, and used by every getWXApi call.
     */
    private val lingoShare = LingoShare.instance()

    /**
     * Maps ShareListener events to GrapeShareResult. The platform code is ignored, and each
     * outcome logs the content before invoking the callback.
     */
    private class ShareResultListener(
        private val shareContent: GrapeShareContentModel,
        private val shareCallback: (GrapeShareResult) -> Unit
    ) : ShareListener {
        override fun onSuccess(platform: Int) {
            AppLogger.i("ShareManagerV2", "share success: content = $shareContent")
            shareCallback.invoke(GrapeShareResult.SUCCESS)
        }

        // The exception goes only to the log; the callback receives just FAILURE.
        override fun onFailure(platform: Int, exception: Exception) {
            AppLogger.e("ShareManagerV2", exception, "share failure: content = $shareContent")
            shareCallback.invoke(GrapeShareResult.FAILURE)
        }

        override fun onCancel(platform: Int) {
            AppLogger.i("ShareManagerV2", "share cancel: content = $shareContent")
            shareCallback.invoke(GrapeShareResult.CANCEL)
        }
    }

    @JvmStatic
    fun createXhsHandler(
        context: Context,
        cacheDirPath: String = StoragePaths.shareCacheDirPath,
    ): XhsShareManager {
        return XhsShareManager(context, AppConfig2.packageName, cacheDirPath)
    }

    @JvmStatic
    fun createWeChatHandler(
        context: Context,
        wxApi: IWXAPI,
    ): WeChatShareHandler {
        return WeChatShareHandler(context, wxApi)
    }

    @JvmStatic
    fun getWXApi(context: Context): IWXAPI {
        return lingoShare.getWXApi(context)
    }

    /**
     * WECHAT_MOMENTS maps to 1 and both other platforms map to 0; the value is passed unchanged as
     * the second argument of onShareStarted.
     */
    private fun getSceneFlag(sharePlatform: GrapeSharePlatform): Int {
        return when (sharePlatform) {
            GrapeSharePlatform.WECHAT_FRIENDS -> 0
            GrapeSharePlatform.WECHAT_MOMENTS -> 1
            GrapeSharePlatform.XHS -> 0
        }
    }

    /**
     * Builds a new handler on each call; both WeChat targets use one handler type and differ only
     * by the scene flag.
     */
    private fun createShareHandler(context: Context, sharePlatform: GrapeSharePlatform): ShareCallback {
        return when (sharePlatform) {
            GrapeSharePlatform.WECHAT_FRIENDS, GrapeSharePlatform.WECHAT_MOMENTS -> createWeChatHandler(context, getWXApi(context))
            GrapeSharePlatform.XHS -> createXhsHandler(context)
        }
    }

    /**
     * The two null arguments fill the middle parameters of init, so only the WeChat and XHS ids
     * are supplied.
     */
    fun initSdk(application: Application) {
        LingoShare.instance().init(
            application,
            LCAppConfig.SecretConfig.wxAppId,
            null,
            null,
            LCAppConfig.SecretConfig.xhsAppId,
        )
    }

    fun share(
        context: Context,
        sharePlatform: GrapeSharePlatform,
        shareContentType: GrapeShareType,
        shareContent: GrapeShareContentModel,
        shareCallback: (GrapeShareResult) -> Unit
    ) {
        // Availability is checked before any handler is built, so a missing or unsupported app
        // costs only a log line and a NOAPP callback.
        if (!ShareUtil.isPlatformAvailable(context, sharePlatform)) {
            AppLogger.i("ShareManagerV2", "share no app: content = $shareContent")
            shareCallback.invoke(GrapeShareResult.NOAPP)
            return
        }
        val sceneFlag = getSceneFlag(sharePlatform)
        val handler = createShareHandler(context, sharePlatform)
        // The listener is attached before onShareStarted so the handler already has it when the
        // share begins; each call gets its own listener bound to this content and callback.
        handler.onShareResult(ShareResultListener(shareContent, shareCallback))
        // Only IMAGE and TEXT start a share; for any other type the method returns after
        // registering the listener and never invokes shareCallback itself.
        when (shareContentType) {
            GrapeShareType.IMAGE -> {
                // Yields null for an empty path or a missing local file, and ShareContentPic is
                // then built with a null image.
                val imageUri = ShareUtil.getShareImageUri(sharePlatform, context, shareContent.imgPath)
                val img = ShareContentPic(imageUri, shareContent.content, shareContent.title)
                handler.onShareStarted(img, sceneFlag)
            }
            GrapeShareType.TEXT -> {
                handler.onShareStarted(ShareContentText(shareContent.content), sceneFlag)
            }
            else -> {}
        }
    }
}
