/*
 * Declares how a request is run: Params describe the call, and execute reports its outcome through
 * a callback.
 */
package app.russell.request

import android.content.Context
import com.liulishuo.russell.internal.Either

interface RequestExecutor {
    /**
     * block receives Left(Throwable) on failure or Right holding a B of responseClass.
     */
    fun <A, B> execute(params: Params<A, B>, context: Context, block: (Either<Throwable, B>) -> Unit): () -> Unit

    data class Params<A, B>(
            val method: String,
            val url: String,
            val queries: Map<String, String>,
            val headers: Map<String, String>,
            val payload: A,
            val responseClass: Class<B>
    )
}
