/*
 * Resolves the per-process folder under filesDir/thanos, creating it on first use and caching its
 * absolute path; the main process gets filesDir/thanos/main.
 */
package com.liulishuo.thanossdk.utils

import android.content.Context
import java.io.File

object ThanosDirs {
    private var cachedDir: String? = null

    private fun getBaseDir(context: Context) = File(context.filesDir, "thanos")

    /**
     * The info file sits directly in filesDir, shared by all processes rather than placed inside a
     * process folder.
     */
    fun getInfoFile(context: Context) = File(context.filesDir, "thanos-info.tmp")

    fun getProcessDir(context: Context): String {
        cachedDir?.let { return it }

        val processName = ProcessInfo.resolveProcessName(context)
        val fileDir = File(getBaseDir(context), processName).apply {
            if (!exists()) {
                mkdirs()
            }
        }
        return fileDir.absolutePath.also {
            cachedDir = it
        }
    }
}
