/*
 * A Room type converter that stores an IntArray as a Gson JSON array string and reads it back, so
 * [1, 2, 3] becomes "[1,2,3]".
 */
package com.liulishuo.lingochamp.videocourse.utils

import androidx.room.TypeConverter
import com.google.gson.Gson

class IntArrayConverter {
  @TypeConverter
  fun fromIntArray(value: IntArray): String {
    return Gson().toJson(value)
  }

  @TypeConverter
  fun toIntArray(value: String): IntArray {
    return Gson().fromJson(value, IntArray::class.java)
  }
}
