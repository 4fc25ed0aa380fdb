/*
 * Wraps an Intent in Right, marking it as the success result in the login chain's Either.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Intent
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Function

/**
 * 成功后的结果
 */
internal object SuccessIntentMapper : Function<Intent, Right<Intent>> {

    override fun apply(it: Intent): Right<Intent> {
        return Right(it)
    }

}
