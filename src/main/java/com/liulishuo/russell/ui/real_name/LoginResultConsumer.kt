/*
 * Acts on the final login outcome. A Left intent is a finished login: it is tracked with the
 * platform id derived from the type name, set as the activity's OK result, and the activity then
 * finishes. A Right intent is launched with request code 0.
 */
package com.liulishuo.russell.ui.real_name

import android.app.Activity
import android.content.Intent
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Consumer

internal class LoginResultConsumer(private val outer: Login.LoginInvokeStreams) :
    Consumer<Pair<Either<Intent, Intent>, Login.NextType>> {
    override fun accept(pair: Pair<Either<Intent, Intent>, Login.NextType>) {
        val (result, type) = pair
        when (result) {
            is Left -> {
                outer.outer.fragment.tracker.trackAction(
                    "login_succeed",
                    mapOf("login_platform" to type.name.platformId())
                )
                // When the fragment has no activity, nothing is set or finished.
                outer.outer.fragment.activity?.apply {
                    setResult(Activity.RESULT_OK, result.value)
                    finish()
                }
            }
            is Right -> outer.outer.fragment.activity?.startActivityForResult(result.value, 0)
        }
    }
}
