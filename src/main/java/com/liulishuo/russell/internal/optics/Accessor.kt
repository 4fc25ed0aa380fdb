package com.liulishuo.russell.internal.optics

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * Reads and writes through getters and setters and logs the errors they report.
 */
interface Accessor {
    /**
     * Get [A] through [getter]
     * @param getter the getter
     * @param s the name of the source, used in error logs
     */
    fun <A> get(getter: WGetter<in Unit, A>, s: String?): A {
        // The getter runs here, before the result is handled, so getWithResult only sees its name
        // and its success or failure.
        return getWithResult(getter, s, getter.wget(Unit))
    }
    
    /**
     * Set [o] through [setter]
     * @param setter the setter
     * @param o the new value to be assigned
     * @param s the name of the source, used in error logs
     */
    operator fun <A> set(setter: WSetter<Unit, A>, o: A, s: String?) {
        // A failed set is only logged and never thrown. The caller gets Unit either way.
        return setWithResult(setter, o, s, setter.wset(Unit, o))
    }
    
    /**
     * Handles the result of a setter. Logs the error if the setter failed.
     * @param setter the setter
     * @param o the value that was assigned
     * @param s the name of the source, used in error logs
     * @param r the setter result
     */
    fun <A> setWithResult(setter: WSetter<Unit, A>, o: A, s: String?, r: Pair<String, Either<Throwable, Unit>>) {
        val (name, result) = r
        when (result) {
            is Right -> result
            is Left -> {
                // With s = "token" and name "x" the message reads "error setting token as x". With
                // a null s it reads "error setting x".
                AuthContext.logger(
                    "russell-optics",
                    "error setting ${s?.let { "$it as " } ?: ""}$name, caused by ${result.value.message}"
                )
                Left(Unit)
            }
        }
    }
    
    /**
     * Handles the result of a getter. Logs the error and returns null if the getter failed.
     * @param getter the getter
     * @param s the name of the source, used in error logs
     * @param r the getter result
     */
    fun <A> getWithResult(getter: WGetter<in Unit, A>, s: String?, r: Pair<String, Either<Throwable, A>>): A {
        val (name, result) = r
        val value = when (result) {
            is Right -> result.value
            is Left -> {
                AuthContext.logger(
                    "russell-optics",
                    "error extracting ${s?.let { "$it as " } ?: ""}$name, caused by ${result.value.message}"
                )
                null
            }
        }
        // A failed get returns null whatever A is. Because A is erased, this cast does not throw.
        @Suppress("UNCHECKED_CAST")
        return value as A
    }
    
    /**
     * Thread local holder of an [Accessor]
     */
    companion object : ThreadLocal<Accessor>()
    
    /**
     * The accessor that uses the default implementations of [Accessor]
     */
    object DefaultAccessor : Accessor
}
