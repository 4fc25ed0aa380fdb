/*
 * Resolves the app cache directory once and builds a temporary and a log directory under it,
 * creating both if missing. The two log-path getters then create fixed-name files inside the log
 * directory on first request and return their absolute paths. init must run before any other
 * member is used, because all three paths are lateinit and throw until assigned.
 */
package app.storage

import android.content.Context
import java.io.File
import java.io.IOException

object CacheManager {

    private lateinit var CACHE: String

    lateinit var TMP: String

    lateinit var LOG: String

    private fun generateDirInCache(dirName: String): File {
        return File(CACHE, dirName)
    }

    private fun ensureDir(dir: String) {
        val dirFile = File(dir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
    }

    fun init(context: Context) {
        CACHE = StorageUtils.getCacheDir(context.applicationContext).absolutePath
        TMP = generateDirInCache("alix_tmp").absolutePath
        LOG = generateDirInCache("log").absolutePath

        ensureDir(TMP)
        ensureDir(LOG)
    }

    @Throws(IOException::class)
    fun getRtcLogFilePath(): String {
        // The file is created empty only when absent, so repeated calls return the same path and
        // never truncate existing content.
        val rtcLogFile = File(LOG, "agora-rtc.log")
        if (!rtcLogFile.exists()) {
            rtcLogFile.createNewFile()
        }
        return rtcLogFile.absolutePath
    }

    @Throws(IOException::class)
    fun getRtmLogFilePath(): String {
        val rtmLogFile = File(LOG, "agora-rtm.log")
        if (!rtmLogFile.exists()) {
            rtmLogFile.createNewFile()
        }
        return rtmLogFile.absolutePath
    }
}
