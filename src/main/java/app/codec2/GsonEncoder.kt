package app.codec2

import com.google.gson.Gson
import com.liulishuo.russell.AuthSerializer

object GsonEncoder : AuthSerializer<Gson> {

    /**
     * A null input gives Gson's JSON literal "null".
     */
    override fun <T> Gson.encode(input: T): String {
        return toJson(input)
    }
}
