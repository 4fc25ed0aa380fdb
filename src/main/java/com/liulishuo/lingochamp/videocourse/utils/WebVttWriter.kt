/*
 * Writes a WebVTT subtitle file from parallel lists of cue text and start and end times in
 * milliseconds. writeWebVtt checks the list sizes, replaces any existing file, and formats each
 * cue's times through formatTime.
 */
package com.liulishuo.lingochamp.videocourse.utils

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class WebVttWriter {
    companion object {
        private val hourMillis = 3600 * 1000
        private val minuteMillis = 60 * 1000
        private val secondMillis = 1000

        /**
         * Splits milliseconds into fields by successive division, e.g. 3723004 gives 01:02:03.004;
         * %02d is only a minimum width, so hours above 99 print more digits.
         */
        private fun formatTime(time: Long): String{
            val hour = time / hourMillis
            val minute = (time - hourMillis * hour) / minuteMillis
            val second = (time - (hourMillis * hour + minuteMillis * minute)) / secondMillis
            val millisecond = time - (hourMillis * hour + minuteMillis * minute + secondMillis * second)
            return String.format("%02d:%02d:%02d.%03d", hour, minute, second, millisecond)
        }

        @Throws(Exception::class)
        fun writeWebVtt(
                textList: List<String>, startTimeList: List<Long>, endTimeList: List<Long>, outFilePath: String){
            // Each index pairs one text with one start and one end time, so all three lists must
            // be equally long.
            if (textList.size != startTimeList.size || textList.size != endTimeList.size) {
                throw RuntimeException("please check input resourse list size")
            }
            var file =File(outFilePath)
            if (file.exists()) {
                file.delete()
            }
            val webvttBw = BufferedWriter(OutputStreamWriter(FileOutputStream(file), StandardCharsets.UTF_8))
            // The header and a blank line must come before the first cue.
            webvttBw.write("WEBVTT\n\n")
            for ((index, line) in textList.withIndex()) {
                val hmsFormat = String.format("%s --> %s \n", formatTime(startTimeList[index])
                        , formatTime(endTimeList[index]))
                webvttBw.write(hmsFormat)
                // The blank line after the text ends the cue.
                webvttBw.write(line + "\n\n")
            }
            webvttBw.flush()
            webvttBw.close()
        }
    }

}
