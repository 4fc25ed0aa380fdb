/*
 * Turns a Base64 string into an Activity by decoding it with default flags and parsing the bytes
 * with the Activity message adapter.
 */
package com.liulishuo.lingochamp.exercise.base.util

import android.util.Base64
import com.liulishuo.lq.Activity
import java.util.InvalidPropertiesFormatException

class ActivityDecoder {
    companion object {
        @Throws(InvalidPropertiesFormatException::class)
        fun decodeActivity(content: String): Activity {
            val data = Base64.decode(content, Base64.DEFAULT)
            return Activity.ADAPTER.decode(data)
        }
    }
}
