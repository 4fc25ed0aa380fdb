/*
 * Decides whether a share platform's app is installed and recent enough, and prepares the image
 * reference handed to a share. WeChat checks read the IWXAPI from ShareManager2.getWXApi, while
 * the XHS check asks XhsShareSdkTools for a result code. ShareManager2.share calls
 * isPlatformAvailable first, and calls getShareImageUri only for image shares.
 */
package com.liulishuo.center.share

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import com.liulishuo.center.model.GrapeSharePlatform
import com.xingin.xhssharesdk.XhsShareSdkTools
import java.io.File
import logging.AppLogger
import provider.ShareFileProvider

object ShareUtil {
    /**
     * True only for SDK levels strictly above Q.
     */
    private fun isAndroid10OrLater(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
    }

    /**
     * Both version checks compare the installed WeChat's wxAppSupportAPI with fixed thresholds;
     * this one uses >= and the next one uses >.
     */
    private fun supportsWXTimeline(context: Context): Boolean {
        val wxAppSupportAPI = ShareManager2.getWXApi(context).wxAppSupportAPI
        return wxAppSupportAPI >= 654314752
    }

    private fun isWXVersionSupported(context: Context): Boolean {
        val wxAppSupportAPI = ShareManager2.getWXApi(context).wxAppSupportAPI
        return wxAppSupportAPI > 553779201
    }

    fun isPlatformAvailable(context: Context, sharePlatform: GrapeSharePlatform): Boolean {
        return when (sharePlatform) {
            GrapeSharePlatform.WECHAT_MOMENTS -> isWeChatShareAvailable(context)
            GrapeSharePlatform.WECHAT_FRIENDS -> isWeChatShareAvailable(context)
            GrapeSharePlatform.XHS -> isXhsShareAvailable(context)
        }
    }

    /**
     * Installation is checked before version, so each false result logs exactly one reason.
     */
    fun isWeChatShareAvailable(context: Context): Boolean {
        if (!isWeChatInstalled(context)) {
            AppLogger.i("ShareUtil", "未安装微信，无法完成分享")
            return false
        } else if (!isWXVersionSupported(context)) {
            AppLogger.i("ShareUtil", "微信版本不兼容")
            return false
        }
        return true
    }

    fun isXhsShareAvailable(context: Context): Boolean {
        // Code 0 returns true; -1 and -2 each log their own message, and any other code returns
        // false without logging.
        return when (XhsShareSdkTools.isSupportShareNote(context).checkResultCode) {
            0 -> true
            -1 -> {
                AppLogger.i("ShareUtil", "未安装小红书，无法完成分享")
                false
            }
            -2 -> {
                AppLogger.i("ShareUtil", "小红书版本号不满足要求，无法完成分享")
                false
            }
            else -> false
        }
    }

    fun isWeChatInstalled(context: Context): Boolean {
        return ShareManager2.getWXApi(context).isWXAppInstalled
    }

    /**
     * Trace: null or empty gives null; a path beginning with http, including https, is returned as
     * is; a local path to a missing file gives null; an existing file shared to WeChat, with a
     * supporting app and an SDK above Q, becomes a content URI string; every other existing file
     * is returned as its plain path.
     */
    fun getShareImageUri(sharePlatform: GrapeSharePlatform, context: Context, filePath: String?): String? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        if (filePath.startsWith("http")) {
            return filePath
        }
        val file = File(filePath)
        if (!file.exists()) {
            return null
        }
        if (sharePlatform == GrapeSharePlatform.WECHAT_FRIENDS || sharePlatform == GrapeSharePlatform.WECHAT_MOMENTS) {
            // Local files are handed to WeChat as a FileProvider content URI with read permission
            if (supportsWXTimeline(context) && isAndroid10OrLater()) {
                val uriForFile = FileProvider.getUriForFile(context, ShareFileProvider.authority, File(filePath))
                // The grant goes to the WeChat package so it can read the content URI without its
                // own access to the file.
                context.grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                return uriForFile.toString()
            }
        }
        return filePath
    }
}
