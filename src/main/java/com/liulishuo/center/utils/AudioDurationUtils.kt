/*
 * Reads an audio source's length in milliseconds and formats such lengths as clock text.
 * getDurationMs blocks and reads container metadata, while loadDuration prepares a MediaPlayer in
 * the background and reports through a callback, with 0 on a player error. Each path releases its
 * native retriever or player once done.
 */
package com.liulishuo.center.utils

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import app.appcontext.AppContext
import java.io.IOException
import java.util.Formatter
import java.util.Locale

object AudioDurationUtils {
        fun getDurationMs(audioPath: String): Int {
            val uri = Uri.parse(audioPath)
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(AppContext.getContext(), uri)
                // parseInt throws NumberFormatException when the duration metadata is absent or
                // not numeric, and the finally block still releases the retriever.
                return Integer.parseInt(
                    retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION)
                )
            } finally {
                retriever.release()
            }
        }

        /**
         * @param audioPath 相对或绝对地址
         * @param durationListener 返回时长（单位：ms）的回调
         */
        @Throws(IOException::class)
        fun loadDuration(audioPath: String, durationListener: (Int) -> Unit) {
            MediaPlayer().apply {
                try {
                    // Asset files live inside the package file, so they are opened as a descriptor
                    // with a start offset and length rather than by path.
                    if (audioPath.startsWith("asset:///")) {
                        val path = audioPath.replace("asset:///", "")
                        val assetFileDescriptor = AppContext.getAssets().openFd(path)
                        try {
                            this.setDataSource(
                                assetFileDescriptor.fileDescriptor,
                                assetFileDescriptor.startOffset,
                                assetFileDescriptor.length
                            )
                        } finally {
                            assetFileDescriptor.close()
                        }
                    } else {
                        this.setDataSource(audioPath)
                    }
                } catch (e: Exception) {
                    // No listener will ever fire for a player that failed here, so it is released
                    // before the exception reaches the caller.
                    release()
                    throw e
                }

                this.setOnErrorListener { _, _, _ ->
                    durationListener.invoke(0)
                    release()
                    return@setOnErrorListener false
                }

                // duration is read before release, since a released player can no longer report
                // it.
                this.setOnPreparedListener {
                    durationListener.invoke(duration)
                    release()
                }

                // Both listeners are set before preparation starts so neither outcome is missed.
                prepareAsync()
            }
        }

        /**
         * Example: 3,725,000 ms gives 3725 s, then 5 s, 62 % 60 = 2 min and 1 h, so "1:02:05";
         * 65,000 ms has no hours and gives "01:05".
         */
        fun formatTime(timeMs: Int): String {
            var totalSeconds = timeMs / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            totalSeconds /= 3600
            val hours = totalSeconds
            val formatBuilder = StringBuilder()
            val formatter = Formatter(formatBuilder, Locale.getDefault())
            return if (hours > 0) {
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            } else {
                formatter.format("%02d:%02d", minutes, seconds).toString()
            }
        }

        fun formatTimeLong(timeMs: Long): String {
            var totalSeconds = timeMs / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            totalSeconds /= 3600
            val hours = totalSeconds
            val formatBuilder = StringBuilder()
            val formatter = Formatter(formatBuilder, Locale.getDefault())
            return if (hours > 0) {
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            } else {
                formatter.format("%02d:%02d", minutes, seconds).toString()
            }
        }
}
