package reactive

import io.reactivex.plugins.RxJavaPlugins

/**
 * The app-wide hook for RxJava errors that no subscriber handles (RxJavaPlugins' global handler).
 */
object ErrorHooks {
    fun setErrorHandler(handler: (Throwable) -> Unit) {
        RxJavaPlugins.setErrorHandler { handler(it) }
    }
}
