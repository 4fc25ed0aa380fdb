package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.g_2
import je.o

/**
 * 不转换
 */
internal class IdentityObservableMapper<T> : o<g_2<T>, g_2<T>> {

    /**
     * Returns the inner source unchanged, so guardedBy passes elements through as they are.
     */
    override fun apply(it: g_2<T>): g_2<T> {
        return it
    }

}
