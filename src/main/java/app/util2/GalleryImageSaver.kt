/*
 * Saves an image file into the device gallery through MediaStore. insertImage first adds a row
 * with a title, PNG type and timestamps, then opens that row for writing and copies the file's
 * bytes into it. On success it returns the new content Uri. If the row cannot be opened or the
 * copy fails, the row is deleted and null is returned.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.google.common.io.ByteStreams

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Date

import logging.LcLogger

object GalleryImageSaver {
    /**
     * The name is a fixed prefix followed by the current time as yyyyMMddHHmmss.
     */
    fun generateImageName(): String {
        return "SampleApp-${DateFormats.getCommonUtc8Format().format(Date())}"
    }

    fun insertImage(context: Context?, imagePath: String?, title: String = generateImageName()): Uri? {
        if (context == null || imagePath == null) return null

        val date = System.currentTimeMillis()

        // 准备插入MediaStore的数据
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, title)
            put(MediaStore.Images.Media.DISPLAY_NAME, title)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED and DATE_MODIFIED are in seconds while DATE_TAKEN is in milliseconds, so
            // 12_345 ms is stored here as 12.
            put(MediaStore.Images.Media.DATE_ADDED, date / 1000)
            put(MediaStore.Images.Media.DATE_MODIFIED, date / 1000)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.DATE_TAKEN, date)
            }
        }

        // From API 29 (Q) the URI of the primary external volume is built explicitly; older
        // releases use the fixed external content URI.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val path = MediaStore.VOLUME_EXTERNAL_PRIMARY
            MediaStore.Images.Media.getContentUri(path)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        context.contentResolver.insert(uri, values)?.let {
            try {
                context.contentResolver.openFileDescriptor(it, "w")?.use { parcelFileDescriptor ->
                    try {
                        FileInputStream(imagePath).use { imageInputStream ->
                            FileOutputStream(parcelFileDescriptor.fileDescriptor).use { outStream ->
                                ByteStreams.copy(imageInputStream, outStream)
                            }
                        }
                        // This is the only success path, and returning here skips the delete
                        // below.
                        return it
                    } catch (e: Exception) {
                        LcLogger.logError("CapturePhotoUtils", e, "insertImage error: ")
                    }
                }
            } catch (e: FileNotFoundException) {
                // The inserted entry could not be opened for writing; nothing is saved.
            }
            // Reached after any failure to open or copy, so that no empty entry is left in the
            // gallery.
            context.contentResolver.delete(it, null, null)
        } ?: return null
        return null
    }
}
