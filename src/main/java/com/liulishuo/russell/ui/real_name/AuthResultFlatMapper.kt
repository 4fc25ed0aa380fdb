/*
 * Turns a pending authentication result, paired with its login type, into an Observable of an
 * Intent outcome that stays paired with that type. A success goes through the login processor and
 * becomes a Left intent. A mobile-verification result becomes a Right intent to be launched. A
 * progress dialog is shown when the stream is subscribed and dismissed when it ends.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.ui.loginProcessor
import io.reactivex.Observable
import io.reactivex.Single
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.android.schedulers.AndroidSchedulers

internal class AuthResultFlatMapper(
    private val authEnv: AuthEnvDelegate,
    private val outer: Login.LoginInvokeStreams
) :
    io.reactivex.functions.Function<Pair<Single<MaybeAuthenticationResult>, Login.NextType>, Observable<Pair<Either<Intent, Intent>, Login.NextType>>> {
    override fun apply(pair: Pair<Single<MaybeAuthenticationResult>, Login.NextType>): Observable<Pair<Either<Intent, Intent>, Login.NextType>> {
        val (it, nextType) = pair
        // Both branches wrap their intent in Either so they share one type, and NextTypePairMapper
        // then pairs the result with nextType again.
        return it.flatMap {
            when (it) {
                is MaybeAuthenticationResult.Success -> {
                    with(authEnv) {
                        toSingle(
                            loginProcessor,
                            it.result,
                            outer.outer.fragment.requireContext()
                        )
                    }.map<Either<Intent, Intent>> { Left(it) }
                }
                is MaybeAuthenticationResult.VerifyMobile -> {
                    // The login type's name is handed to the verification intent as a plain
                    // string.
                    Single.just(it.asIntent(outer.outer.fragment.requireContext(), nextType.name))
                        .map<Either<Intent, Intent>> { Right(it) }
                }
            }
        }
            .map(NextTypePairMapper(nextType))
            .toObservable()
            .doOnSubscribe {
                // Because this doOnSubscribe sits above subscribeOn(mainThread), the dialog is
                // shown on the main thread. The dialog is skipped once the fragment's state is
                // saved, and nothing shows when progress is null.
                if (!outer.outer.fragment.isStateSaved) {
                    outer.outer.fragment.progress?.show(outer.outer.fragment.childFragmentManager)
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs on success, on error and on disposal, so the dialog is dismissed
                // on every path unless the state has been saved.
                if (!outer.outer.fragment.isStateSaved) {
                    outer.outer.fragment.progress?.dismiss(outer.outer.fragment.childFragmentManager)
                }
            }
    }
}
