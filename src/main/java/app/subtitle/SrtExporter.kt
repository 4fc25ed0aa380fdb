/*
 * Serializes subtitles as SRT text. Each entry gets a 1-based index line, a start-->end time line
 * and its rich text, followed by a blank line.
 */
package app.subtitle

import com.liulishuo.lingochamp.course.assets.ClipSubtitle

class SrtExporter {

    companion object {

        fun toSrt(clipSubtitles: List<ClipSubtitle>): String {
            val sb = StringBuilder()
            for ((i, subtitle) in clipSubtitles.withIndex()) {
                sb.append(i + 1).append("\n")
                sb.append(formatTimestamp(subtitle.startTimeMills))
                sb.append("-->")
                        .append(formatTimestamp(subtitle.endTimeMills)).append("\n")
                sb.append(subtitle.richText).append("\n").append("\n")
            }
            return sb.toString()
        }

        // SRT timestamp: hh:mm:ss,mmm
        private fun formatTimestamp(millis: Long): String {
            // Example: 3723004 ms splits into 4 ms, 3 s, 2 min and 1 h, giving "01:02:03,004".
            // Hours are not wrapped, so 100 hours or more widens that field.
            val ms = millis % 1000
            val s = millis / 1000 % 60
            val m = millis / 1000 / 60 % 60
            val h = millis / 1000 / 60 / 60
            return String.format("%02d:%02d:%02d,%03d", h, m, s, ms)
        }
    }
}
