/*
 * Wraps an Intent in Left, marking it as the failure result in the login chain's Either.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Intent
import com.liulishuo.russell.internal.Left
import io.reactivex.functions.Function

/**
 * 失败后的结果
 */
internal object ErrorIntentMapper : Function<Intent, Left<Intent>> {

    override fun apply(it: Intent): Left<Intent> {
        return Left(it)
    }

}
