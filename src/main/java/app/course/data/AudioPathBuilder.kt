/*
 * Builds string paths for a lesson's audio files, each nested as courseId/lessonId. Recordings and
 * timestamped MP3s go under the lesson directory, and zip archives go under the temporary
 * directory. The paths are only assembled as strings; nothing here creates a directory or a file.
 */
package app.course.data

import app.storage2.StoragePaths
import com.liulishuo.brick.util.DateTimeHelper
import app.util.FileNameUtils
import java.io.File

object AudioPathBuilder {

    fun recordFilePath(courseId: String, lessonId: String, name: String?): String =
            StringBuilder(StoragePaths.lessonDirPath).apply {
                append(File.separator)
                append(courseId)
                append(File.separator)
                append(lessonId)
                append(File.separator)
                // A null name is passed to sanitize as an empty string, so the call never fails on
                // null.
                append(FileNameUtils.sanitize(name ?: ""))
            }.toString()

    fun mp3FilePath(courseId: String, lessonId: String): String =
            StringBuilder(StoragePaths.lessonDirPath).apply {
                append(File.separator)
                append(courseId)
                append(File.separator)
                append(lessonId)
                append(File.separator)
                // The file name is the current time in milliseconds, so the result looks like
                // lessonDir/c1/l1/<millis>.mp3, and calls made at different moments give different
                // paths.
                append(DateTimeHelper.currentTimeMillis())
                append(".mp3")
            }.toString()

    fun zipFilePath(courseId: String, lessonId: String, name: String?): String =
            StringBuilder(StoragePaths.tmpDirPath).apply {
                append(File.separator)
                append(courseId)
                append(File.separator)
                append(lessonId)
                append(File.separator)
                append(FileNameUtils.sanitize(name ?: ""))
                // The extension is appended after sanitizing, so sanitize never sees or alters
                // ".zip".
                append(".zip")
            }.toString()
}
