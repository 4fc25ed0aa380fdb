package app.storage

import android.content.Context
import java.io.File

/** Where the app keeps its cache: the external cache folder when it can be used, else the internal one. */
object StorageUtils {
    @JvmStatic
    fun getCacheDir(context: Context): File {
        val external = context.externalCacheDir
        return if (external != null && (external.isDirectory || external.mkdirs())) external else context.cacheDir
    }
}
