/*
 * Uploads a local file using a token of the given type and reports the outcome as an OssResponse
 * instead of throwing. A missing file returns the default failed response without touching the
 * token cache. An exception during upload becomes a failed response carrying its message, and a
 * 400 status evicts the token so the next call fetches a new one.
 */
package app.oss

import app.netlog.NetLog
import com.liulishuo.net.oss.OssUploader as OssClient
import java.io.File

object OssUploader {

    fun uploadFile(
        filePath: String,
        key: String,
        tokenType: String,
        callback: ProgressCallback?
    ): OssResponse {
        var ret = OssResponse()
        val file = File(filePath)
        if (!file.exists()) {
            NetLog.logWarning("OssUploadToolkit", "upload filePath:$filePath error, file not exists")
            return ret
        }

        val tokenModel = OssTokenCache.getToken(tokenType)
        try {
            ret = OssClient.upload(
                key,
                "https://${tokenModel.host}",
                tokenModel,
                filePath,
                ProgressForwarder(callback)
            )
        } catch (e: Exception) {
            // Code 0 marks a failure with no HTTP status, so it never triggers eviction.
            ret = OssResponse(false, 0, e.message ?: "put exception", "")
        }

        if (400 == ret.code) OssTokenCache.evictToken(tokenType)

        return ret
    }

    /**
     * Adapts the storage client's listener to the optional app callback, and progress is dropped
     * when the callback is null.
     */
    class ProgressForwarder(
        private val callback: ProgressCallback?
    ) : OssClient.ProgressListener {
        override fun onProgress(percent: Int) {
            callback?.onProgress(percent)
        }
    }
}
