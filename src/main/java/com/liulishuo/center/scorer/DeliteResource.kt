/*
 * Scorer model package per locale, stored under the resource directory's delite folder and named
 * after the url's last path segment, or after the whole url when it has no slash.
 */
package com.liulishuo.center.scorer

import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale.Kind
import app.storage2.StoragePaths
import java.io.File

data class DeliteResource(
        val kind: Kind,
        val url: String,
        val md5: String? = null,
        val internal: Boolean = false
) {
    val file: File by lazy {
        val prefix = StoragePaths.resourceDirPath
        val deliteDir = File(prefix, "delite")
        val leaf = url.substring(url.lastIndexOf('/') + 1)
        File(deliteDir, leaf)
    }
}
