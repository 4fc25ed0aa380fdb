/*
 * Models an authentication attempt that either holds an AuthenticationResult or carries a session
 * for verifying a mobile number. Success returns its result from requireResult. The base
 * requireResult throws FeatureNotSupported, so VerifyMobile throws there. VerifyMobile exposes a
 * processor that wraps the caller's string in a RequestVerificationCode bound to its session and
 * sends it through VerificationCodeStep1WithCaptcha. It requires the outcome to be a
 * VerifyCodeChallenge and lets VerifyCodeRmap turn that into a VerifyMobileWithoutCode for the
 * callback.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcelable
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

sealed class MaybeAuthenticationResult {
  data class FeatureNotSupported(val result: MaybeAuthenticationResult) : Exception(
    "$result is not supported by your client."
  )

  @Parcelize
  data class VerifyMobile(
    val session: String,
    val challengeInfo: Map<String, @RawValue Any?>?,
    val challengeType: String,
    val challengeParams: Parcelable?,
    val defaultUser: Success?,
  ) : MaybeAuthenticationResult(), Parcelable {
    /**
     * Each read builds a fresh pipeline; the returned function starts the work and gives back a
     * disposer for it.
     */
    val processor: (Envelope<ActivityHolder<String>>, AuthContext, Context, (Either<Throwable, Envelope<VerifyMobileWithoutCode>>) -> Unit) -> () -> Unit
      get() {
        @Suppress("UNCHECKED_CAST")
        val request = ProcessorOps.identity(VerificationCodeStep1WithCaptcha as Processor<Any?, Pair<Any?, RequestVerificationCode.Outcome>>)
        // fails unless the request ended in a verification code challenge
        val required = ProcessorOps.identity { success: Envelope<Any?>, context: AuthContext, android: Context, callback: (Either<Throwable, Envelope<Any?>>) -> Unit ->
          val disposables = DisposableList()

          // The request's disposer is registered on the list that this stage returns as its own
          // disposer.
          disposables addOrDispose request(success, context, android) { inner: Either<Throwable, Envelope<Pair<Any?, RequestVerificationCode.Outcome>>> ->
            if (!disposables.isDisposed) {
              val wrapped: Either<Throwable, Either<Throwable, Any?>> = try {
                val mapped: Either<Throwable, Any?> = when (inner) {
                  is Right -> Right(inner.value.result)
                  is Left -> inner
                }
                val checked: Either<Throwable, Either<Throwable, Any?>> = try {
                  Right(when (mapped) {
                    is Right -> {
                      // A value that is not a Pair, or a second element that is not an Outcome,
                      // throws ClassCastException, which the catch below turns into Left.
                      val (first, second) = mapped.value as Pair<*, *>
                      val outcome = second as RequestVerificationCode.Outcome
                      // Example: any other Outcome subtype throws here, becomes Left, is rethrown,
                      // is caught again, and reaches the callback as Left with this
                      // IllegalStateException.
                      if (outcome !is RequestVerificationCode.Outcome.VerifyCodeChallenge) {
                        throw IllegalStateException("expecting ${RequestVerificationCode.Outcome.VerifyCodeChallenge::class.java.canonicalName}, got $outcome")
                      }
                      Right(first to outcome)
                    }
                    is Left -> mapped
                  })
                } catch (e: Throwable) {
                  Left(e)
                }
                // Rethrowing a Left lets the outer catch produce a single Left; a Right is wrapped
                // once more and flattened below.
                when (checked) {
                  is Left -> throw checked.value
                  is Right -> Right(checked.value)
                }
              } catch (e: Throwable) {
                Left(e)
              }
              val flattened: Either<Throwable, Any?> = when (wrapped) {
                is Left -> wrapped
                is Right -> wrapped.value
              }
              // inner is Right on this path, because a Left inner can only flatten to Left; the
              // checked pair goes back through inner.withSuccess.
              callback(
                when (flattened) {
                  is Left -> flattened
                  is Right -> inner.withSuccess(flattened.value)
                }
              )
            }
          }

          disposables
        }
        @Suppress("UNCHECKED_CAST")
        val verified = ProcessorOps.identity(VerifyCodeRmap(required) as Processor<ActivityHolder<RequestVerificationCode>, VerifyMobileWithoutCode>)

        return { success, context, android, callback ->
          val fail: (Either<Throwable, Envelope<VerifyMobileWithoutCode>>) -> () -> Unit = {
            callback(it)
            disposed
          }
          // Any exception while building the request is rewrapped as ProcessorException carrying
          // success.descriptors.
          val requestCode: Either<Throwable, ActivityHolder<RequestVerificationCode>> = try {
            val holder = success.result
            Right(
              ActivityHolder(
                holder.activity,
                RequestVerificationCode(holder.value, RequestVerificationCode.VerificationApi.VerifyApi.VerifyMobileApi(session), true)
              )
            )
          } catch (e: Throwable) {
            Left(e)
          }.let {
            when (it) {
              is Right -> it
              is Left -> Left(ProcessorException(it.value, success.descriptors))
            }
          }
          // Only a built request reaches verified, re-enveloped through withResult, with the
          // callback passed straight through.
          when (requestCode) {
            is Left -> fail(Left(requestCode.value))
            is Right -> verified(success.withResult(requestCode.value), context, android, callback)
          }
        }
      }
  }

  @Parcelize
  data class Success(
    val result: AuthenticationResult,
    val challengeInfo: Map<String, @RawValue Any?>?,
  ) : MaybeAuthenticationResult(), Parcelable {
    override fun requireResult(): AuthenticationResult = result
  }

  open fun requireResult(): AuthenticationResult =
    throw FeatureNotSupported(this)
}
