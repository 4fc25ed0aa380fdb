/*
 * Implements the serializer contract by turning any value into a JSON string with Gson's toJson.
 */
package app.codec2

import com.google.gson.Gson
import com.liulishuo.russell.AuthSerializer

object GsonEncoder : AuthSerializer<Gson> {

    override fun <T> serialize(gson: Gson, data: T): String = gson.encode(data)

    fun <T> Gson.encode(input: T): String {
        return toJson(input)
    }
}
