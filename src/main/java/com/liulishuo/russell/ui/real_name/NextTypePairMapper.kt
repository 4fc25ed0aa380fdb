/*
 * Pairs each Either result with the login type fixed at construction, so later stages know which
 * platform produced it.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Either

internal class NextTypePairMapper(private val nextType: Login.NextType) :
    io.reactivex.functions.Function<Either<Intent, Intent>, Pair<Either<Intent, Intent>, Login.NextType>> {
    override fun apply(it: Either<Intent, Intent>): Pair<Either<Intent, Intent>, Login.NextType> {
        return Pair(it, nextType)
    }
}
