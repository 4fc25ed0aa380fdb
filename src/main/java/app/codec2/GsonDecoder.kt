/*
 * Implements the requester contract by decoding a JSON string into the given class with Gson,
 * returning every failure as a Left value instead of throwing.
 */
package app.codec2

import android.util.MalformedJsonException
import com.google.gson.Gson
import com.liulishuo.russell.AuthRequester
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

object GsonDecoder : AuthRequester<Gson> {

    override fun <T> request(gson: Gson, json: String, clazz: Class<T>): Either<Throwable, T> = gson.decode(json, clazz)

    fun <T> Gson.decode(
            input: String,
            clazz: Class<T>
    ): Either<Throwable, T> {
        // a null result is reported as malformed JSON
        val result: Either<Throwable, Either<Throwable, T>> = try {
            val decoded = fromJson(input, clazz)
            Right(if (decoded != null) Right(decoded) else Left(MalformedJsonException(input)))
        } catch (e: Throwable) {
            // Any throwable raised while parsing lands on the outer Left.
            Left(e)
        }
        // Flattens the nested result: an outer Left is returned unchanged, and an outer Right
        // yields its inner decode outcome.
        return when (result) {
            is Left -> result
            is Right -> result.value
        }
    }
}
