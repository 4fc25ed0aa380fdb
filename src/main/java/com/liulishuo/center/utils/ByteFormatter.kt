package com.liulishuo.center.utils

object ByteFormatter {
    /**
     * Formats a byte count as KB, MB or GB; any non-zero size below 1KB shows as "1KB".
     */
    fun formatSize(bytes: Int): String {
        val KB = 1024.0f
        val MB: Float = KB * KB
        val GB: Float = MB * KB

        // Example: 1536 gives "1.5KB" and 1048576 gives "1.00MB". Negative sizes take the first
        // branch and show as "1KB".
        if (bytes == 0) {
            return "0KB"
        }

        val bytesF = bytes.toFloat()
        return when {
            bytesF < KB -> "1KB"
            // String.format uses the default locale, so the decimal separator may be a comma.
            bytesF < MB -> String.format("%.1f", bytesF / KB) + "KB"
            bytesF < GB -> String.format("%.2f", bytesF / MB) + "MB"
            else -> String.format("%.2f", bytesF / GB) + "GB"
        }
    }
}
