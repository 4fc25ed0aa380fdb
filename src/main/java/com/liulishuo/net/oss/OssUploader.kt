/*
 * Uploads one local file to OSS with a signed PUT and reports progress. upload builds a
 * RequestMessage, signs it, copies its URL and headers into the request, streams the file through
 * ProgressRequestBody and wraps the reply in an OssResponse.
 */
package com.liulishuo.net.oss

import com.liulishuo.net.oss.auth.Signature
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import app.oss.OssResponse
import java.io.FileInputStream
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit

object OssUploader {

    @Throws(IOException::class)
    fun upload(
        objectKey: String, endpoint: String, token: OSSTokenModel,
        uploadFile: String, listener: ProgressListener?
    ): OssResponse {
        val requestMessage = RequestMessage(endpoint = URI(endpoint), objectKey = objectKey, token = token)
        Signature.sign(requestMessage)

        // buildUrl runs before Headers.of reads the map, so the Host header it sets for a bucket
        // is sent.
        val builder = Request.Builder().url(requestMessage.buildUrl()).headers(Headers.of(requestMessage.header))

        val file = File(uploadFile)
        val fileInputStream = FileInputStream(file)
        val length = file.length()
        // Empty files are rejected, and the stream is closed before the throw so no handle is left
        // open.
        if (length > 0) {
            val requestBody = ProgressRequestBody(fileInputStream, listener, length)
            builder.method("PUT", requestBody)
        } else {
            fileInputStream.close()
            throw IOException("the length of file is 0!")
        }

        val response = try {
            OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
                .newCall(builder.build())
                .execute()
        } finally {
            // The file stream is closed whether execute returns or throws.
            fileInputStream.close()
        }
        return if (response != null) {
            // The returned object URL is built from token.host and the raw objectKey, not from the
            // endpoint or the encoded key of the request URL.
            OssResponse(
                response.isSuccessful,
                response.code(),
                OssResponse.readBody(response),
                "https://${token.bucket}.${token.host}/$objectKey"
            )
        } else {
            OssResponse()
        }
    }

    /**
     * 进度自定义接口，用于之后执行逻辑
     */
    interface ProgressListener {
        /**
         * Progress
         *
         * @param progress 进度 0-100
         */
        fun onProgress(progress: Int)
    }

    /**
     * 继承RequestBody的进度传递类
     */
    class ProgressRequestBody
        (private val stream: FileInputStream, private val listener: ProgressListener?, private val  length: Long) :
        RequestBody() {

        private val chunkSize = 2048

        override fun contentType(): MediaType? = null


        override fun contentLength(): Long = length

        override fun writeTo(sink: BufferedSink) {
            var read: Long = 0
            val source = stream.source()
            while (read < contentLength()) {
                // Each pass asks for at most chunkSize bytes and never past the declared length:
                // for length 5000 the reads are 2048, 2048, 904.
                val hadRead = Math.min(contentLength() - read, chunkSize.toLong())
                val temp = source.read(sink.buffer(), hadRead)
                if (temp == -1L) {
                    break
                } else {
                    read += temp
                }
                sink.flush()
                // Progress is integer percent of the declared length: after 2048 of 5000 bytes it
                // reports 40; an early end of stream breaks the loop and still reports 100 below.
                listener?.onProgress((100 * read / length).toInt())
            }
            source.close()
            //保证进度必须为 100
            listener?.onProgress(100)
        }
    }
}
