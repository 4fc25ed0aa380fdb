package com.liulishuo.center.download

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.net.URL

class TempFileDownloader {

    companion object UrlFetcher {

        /**
         * The whole response is held in memory before any file is written. Reading stops at the
         * first read that returns 0 or less.
         */
        private fun readBytes(url: URL): ByteArray {
            val out = ByteArrayOutputStream()
            url.openStream().use { inputStream ->
                val buffer = ByteArray(4096)
                var count = inputStream.read(buffer)
                while (count > 0) {
                    out.write(buffer, 0, count)
                    count = inputStream.read(buffer)
                }
            }
            return out.toByteArray()
        }

        /**
         * Download files to temp file system
         * @param url download url string
         * @return temp file marked to delete on exit, after closing the output stream
         */
        fun downloadToTempFile(url: String): File {
            // URI.create throws on a malformed string, and toURL throws for a URI that is not
            // absolute.
            val cleanUrl = URI.create(url).toURL()
            val data = readBytes(cleanUrl)

            // An empty suffix gives the file no extension.
            val tmpFile = File.createTempFile("tmp_", "")
            FileOutputStream(tmpFile).use {
                it.write(data)
                tmpFile.deleteOnExit()
            }
            return tmpFile
        }
    }
}
