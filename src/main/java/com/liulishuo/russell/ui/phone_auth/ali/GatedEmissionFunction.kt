package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.g_2
import je.c_2

/**
 * 仅在 gate 为 true 时转发元素
 */
internal class GatedEmissionFunction<T> : c_2<T, Boolean, g_2<T>> {

    /**
     * u is the gate value paired with t. When u is false, t is dropped.
     */
    override fun apply(t: T, u: Boolean): g_2<T> {
        return if (u) g_2.M(t) else g_2.Q()
    }

}
