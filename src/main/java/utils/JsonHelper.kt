package utils

import com.google.gson.Gson

object JsonHelper {
    private val gson = Gson()

    fun toString(any: Any?): String = gson.toJson(any)
}
