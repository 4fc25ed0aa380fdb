/*
 * Provides file helpers for the app. They resolve content URIs to filesystem paths, copy URI
 * content into app storage, delete trees, measure sizes, and read or write bytes and text.
 * getFileSingle is the entry point for URIs: on API 29+ it copies the content on the io scheduler
 * via copyUriToFile, and below that it resolves a path synchronously with getFilePathFromUri.
 * Failure handling differs per method. readFileBytes throws, readFileToString returns null,
 * writeBytesToFile only logs, and getFilePathFromUri returns null for most unresolvable URIs.
 */
package com.liulishuo.sdk.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.config3.RxSchedulers
import app.storage2.StoragePaths
import com.google.common.base.Charsets
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.LinkedList
import logging.LcLogger
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

object FileUtils {
    /**
     * These three checks match the authorities of the system external-storage, downloads and media
     * document providers.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean = "com.android.externalstorage.documents" == uri.authority

    private fun isDownloadsDocument(uri: Uri): Boolean = "com.android.providers.downloads.documents" == uri.authority

    private fun isMediaDocument(uri: Uri): Boolean = "com.android.providers.media.documents" == uri.authority

    @Throws(SecurityException::class)
    fun deleteRecursively(file: File) {
        if (!file.exists()) {
            return
        }
        if (file.isFile) {
            file.delete()
        } else if (file.isDirectory) {
            // listFiles returns null on an I/O error, which is treated here like an empty
            // directory.
            val subFiles = file.listFiles() ?: arrayOf()
            // Emptied subdirectories go too; the given directory stays, since callers such as
            // ReportPlugin.closeReport write into it again.
            subFiles.forEach {
                deleteRecursively(it)
                // A file child was already deleted by the recursive call, so this delete only
                // matters for a directory whose contents are now gone.
                it.delete()
            }
        }
        return
    }

    fun getFilePathFromUri(context: Context, sourceUri: Uri): String? {
        var uri = sourceUri
        var selection: String? = null
        var selectionArgs: Array<String>? = null

        if (DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // A non-numeric document id makes Long.valueOf throw, and that exception
                // propagates to the caller.
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)!!)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                uri = when (type) {
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    else -> uri
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }

        val uriScheme = uri.scheme
        // A URI without a scheme throws here, before the query and outside the try.
        val filePath: String? = if ("content".equals(uriScheme!!, ignoreCase = true)) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor? = null
            try {
                // Any exception in the query, including a null cursor failing at the `!!`, is
                // swallowed, and the result is null.
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                if (cursor.moveToFirst()) {
                    // The finally block still closes the cursor on this early return.
                    return cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                // ignored, the path resolves to null
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
            null
        } else if ("file".equals(uriScheme, ignoreCase = true)) {
            uri.path
        } else {
            null
        }
        return filePath
    }

    private fun copyUriToFile(context: Context, uri: Uri, emitter: SingleEmitter<String>) {
        val inputStream = context.contentResolver.openInputStream(uri)
        if (inputStream == null) {
            emitter.onError(Throwable("empty input stream"))
            return
        }
        // The name is the current time in milliseconds. Two copies in the same millisecond share a
        // name, and REPLACE_EXISTING lets the second overwrite the first.
        val dest = File(StoragePaths.fileFromUriDirPath, System.currentTimeMillis().toString())
        // Files.copy requires API 26, which getFileSingle guarantees by calling this only on Q+.
        // An exception thrown here inside Single.create reaches subscribers as onError.
        inputStream.use { Files.copy(it, dest.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        emitter.onSuccess(dest.absolutePath)
    }

    fun getFolderSize(file: File?): Long {
        if (file == null) {
            return 0
        }
        if (!file.exists()) {
            return 0
        }
        // For a directory, the total is the length() of every entry below it, found breadth-first.
        // For example, a.txt (10 bytes) and sub/b.txt (5 bytes) give 10 + sub.length() + 5, and
        // the root's own length is not counted.
        var totalSize = 0L
        if (file.isDirectory) {
            val bfsQueue = LinkedList<File>()
            bfsQueue.add(file)
            while (bfsQueue.isNotEmpty()) {
                // Removing from the head makes the LinkedList a FIFO queue.
                val f = bfsQueue.removeAt(0)
                if (!f.exists()) {
                    continue
                }
                val subFiles = f.listFiles()
                if (subFiles == null || subFiles.isEmpty()) {
                    continue
                }
                subFiles.forEach {
                    totalSize += it.length()
                    if (it.isDirectory) {
                        bfsQueue.add(it)
                    }
                }
            }
        } else {
            totalSize = file.length()
        }
        return totalSize
    }

    /**
     * return null when error occurs
     */
    fun readFileToString(file: File): String? {
        if (!file.exists()) {
            return null
        }
        var result: String? = null
        var inputReader: InputStreamReader? = null
        try {
            // No charset is given, so the platform default charset decodes the bytes.
            inputReader = InputStreamReader(FileInputStream(file))
            result = inputReader.readText()
        } catch (ex: Exception) {
            LcLogger.error(javaClass, ex, "get bytes error ")
        } finally {
            try {
                inputReader?.close()
            } catch (ex: Exception) {
            }
        }
        return result
    }

    /**
     * @param filePath 文件路径
     * @return byteArray
     */
    @Throws(Exception::class)
    fun readFileBytes(filePath: String): ByteArray {
        val file = File(filePath)
        if (!file.exists()) {
            throw Exception("File not found")
        }
        return file.readBytes()
    }

    /**
     * @param inputStream 输入流
     * @return str
     */
    fun readStreamAsString(inputStream: InputStream): String {
        // The text is decoded as UTF-8, and `use` closes the source and so the given stream.
        return inputStream.source().buffer().use(BufferedSource::readUtf8)
    }

    /**
     * @param byteArray byte数组
     * @param file 文件
     * @return Unit
     */
    fun writeBytesToFile(byteArray: ByteArray, file: File) {
        try {
            if (file.exists()) {
                // Errors from delete or write are logged and not rethrown, so the caller cannot
                // tell whether the file was written.
                file.delete()
            }
            FileOutputStream(file).use {
                it.write(byteArray, 0, byteArray.size)
                it.flush()
            }
        } catch (ex: Exception) {
            LcLogger.error(javaClass, ex, "save bytes error ")
        }
    }

    /**
     * API29及以上拷贝一份文件到应用目录下，否则直接解析文件路径
     *
     * @param context 上下文
     * @param uri     文件uri
     * @return file绝对路径
     */
    fun getFileSingle(context: Context, uri: Uri): Single<String> {
        // Only this branch runs off the calling thread. The code below it resolves synchronously,
        // and exceptions thrown in getFilePathFromUri (a missing scheme, a non-numeric download
        // id) come out of this call rather than through the Single.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Single.create<String> { emitter -> copyUriToFile(context, uri, emitter) }
                    .subscribeOn(RxSchedulers.io())
        }
        val path = getFilePathFromUri(context, uri)
        return if (path == null) {
            Single.error(Throwable("empty path"))
        } else {
            Single.just(path)
        }
    }

    fun writeStringToStream(source: String, outputStream: OutputStream) {
        // Closing the buffered sink flushes it and also closes the given stream.
        outputStream.sink().buffer().writeString(source, Charsets.UTF_8).close()
    }
}
