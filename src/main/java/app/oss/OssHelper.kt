/*
 * Builds object-storage file names, URLs and analysis paths, and forwards uploads. File names
 * combine the device id, an optional sku id, an optional group id, the current millisecond time
 * and an extension chosen by file type. URLs and the analysis path read their domain or bucket
 * from OssTokenCache, so building one may fetch a token.
 */
package app.oss

import app.appcontext.AppContext
import device.DeviceInfo
import com.liulishuo.sdk.utils.FileType
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale

object OssHelper {

    fun generateFileName(type: FileType) = generateFileNameWithSuffix(type, "", "")

    /**
     * A null or empty skuId or groupId adds nothing, so sku "12" with no group gives
     * deviceId_12_<millis>.<ext>.
     */
    fun generateFileNameWithSuffix(type: FileType, skuId: String?, groupId: String?): String {
        val skuIdSuffix = if (skuId.isNullOrEmpty()) "" else "_$skuId"
        val groupIdSuffix = if (groupId.isNullOrEmpty()) "" else "_$groupId"

        return buildString {
            append(DeviceInfo.getDeviceId(AppContext.getContext()))
            append(skuIdSuffix)
            append(groupIdSuffix)
            append('_')
            append(System.currentTimeMillis())
            append('.')
            // The when has no else branch, so it compiles only while every FileType constant has a
            // branch here.
            append(
                when (type) {
                    FileType.JPG -> "jpg"
                    FileType.JPEG -> "jpeg"
                    FileType.MP3 -> ""
                    FileType.OPUS -> "opus"
                    FileType.MP4 -> ""
                    FileType.VTT -> ""
                }
            )
        }
    }

    /**
     * The domain comes from the cached token of that type, which is fetched again if none is
     * cached or it has expired.
     */
    fun buildUrl(key: String, tokenType: String) =
        "https://${OssTokenCache.getToken(tokenType).domain}/$key"

    /**
     * Returns the bucket-prefixed path first and the bare path second. Both dates come from one
     * captured time, and the first is reversed character by character before it is used.
     */
    fun buildAnalysisPath(login: String, inviteId: Long): Pair<String, String> {
        val date = Date(System.currentTimeMillis())
        val firstDate = SimpleDateFormat("", Locale.ENGLISH).format(date)
        val reversedDate = StringBuffer(firstDate).reverse().toString()
        val secondDate = SimpleDateFormat("", Locale.ENGLISH).format(date)
        val path = String.format(
            "",
            reversedDate,
            secondDate,
            login,
            inviteId,
            "android"
        )
        val tokenModel = OssTokenCache.getToken("analysis")
        return Pair("${tokenModel.bucket}/${path}", path)
    }

    /**
     * Progress is not reported when the callback is left at its null default.
     */
    fun upload(
        filePath: String,
        key: String,
        tokenType: String,
        callback: ProgressCallback? = null
    ) = OssUploader.uploadFile(filePath, key, tokenType, callback)
}
