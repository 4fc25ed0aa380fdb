package uploader

import android.content.Context
import app.oss.OssTokenCache
import com.liulishuo.net.oss.OssUploader
import java.io.File

class InstanceHolder(private val context: Context) {
    companion object {
        /**
         * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
         */
        private lateinit var sInstance: InstanceHolder

        @JvmStatic
        fun getInstance(): InstanceHolder {
            return sInstance
        }

        /** Sets the uploader up and lets the waiting upload services go on. */
        @JvmStatic
        fun init(context: Context) {
            sInstance = InstanceHolder(context.applicationContext)
            InitSignal.latch().countDown()
        }
    }

    /**
     * Sends each pending file of the metric to the analysis storage under "type/file name", oldest
     * name first, over https as the app's other uploads (app/oss/OssUploader); a file the storage
     * took is deleted, the others wait for the next run.
     */
    fun upload(metric: Metric) {
        val pending = File(context.filesDir, "lingouploader/${metric.type}").listFiles() ?: return
        for (file in pending.sortedBy { it.name }) {
            val token = OssTokenCache.getToken("analysis")
            val response = OssUploader.upload("${metric.type}/${file.name}", "https://${token.host}", token, file.path, null)
            if (response.isSuccessful) {
                file.delete()
            } else {
                Logger.debug("upload ${file.name} failed: ${response.code} ${response.bodyString}")
            }
        }
    }

    /** An unregistered type has no files to send. */
    fun upload(type: String) {
        MetricsRegistry.get(type)?.let { upload(it) }
    }
}
