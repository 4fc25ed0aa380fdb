/*
 * Starts a password reset or code login and turns the reply into a session. A UidType constant
 * signs a uid with a pool id into CodeParams. The companion is registered under the
 * verification-code step. It posts params built from the input to the initiate-auth path and
 * passes the checked RawResponse to the callback. Replies that arrive after the returned
 * disposable is disposed are dropped.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import app.russell.request.RequestExecutor
import app.russell.request.verify

/**
 * Initiate login or reset password
 */
data class InitiatePassword(
  val uid: String? = null,
  val uidType: UidType? = null,
  val authFlowType: AuthFlowType? = null,
  val isSignup: Boolean = false
) {
  enum class AuthFlowType(val rawType: String) {
    ResetPwd("RESET_PWD"), LoginByCode("LOGIN_BY_CODE")
  }

  sealed class CodeParams {
    /**
     * @property timestampSec Request timestampSec in seconds
     */
    @Keep
    data class Mobile(
      val mobile: String, val timestampSec: Int, val sig: String
    ) : CodeParams()

    /**
     * @property timestampSec Request timestampSec in seconds
     */
    @Keep
    data class Email(
      val email: String, val timestampSec: Int, val sig: String
    ) : CodeParams()
  }

  /**
   * Each constant is a function from (uid, poolId) to its own CodeParams subtype, so the uidType
   * chosen decides whether mobile or email fields are sent.
   */
  enum class UidType : (String, String) -> CodeParams {
    /**
     * Params: (mobile, poolId)
     */
    Mobile {
      override fun invoke(mobile: String, poolId: String): CodeParams.Mobile {
        val (timestamp, sig) = buildSignature(mobile, poolId)
        // The timestamp from buildSignature is narrowed with toInt() to fit the Int timestampSec
        // field.
        return CodeParams.Mobile(mobile, timestamp.toInt(), sig)
      }

    },
    /**
     * Params: (email, poolId)
     */
    Email {
      override fun invoke(email: String, poolId: String): CodeParams.Email {
        val (timestamp, sig) = buildSignature(email, poolId)
        return CodeParams.Email(email, timestamp.toInt(), sig)
      }
    }
  }

  companion object : StepProcessor<InitiatePassword, Response>() {
    val path: String = AuthPaths.INSTANCE.initiateAuthPath

    override val tag: Step = RequestVerificationCode.Descriptor

    /**
     * Initiate auth request
     */
    override fun AuthContext.invoke(
      input: InitiatePassword,
      android: Context,
      callback: (Either<Throwable, Response>) -> Unit
    ): () -> Unit {
      val api = path
      val params = createInitiateParams(this, input, android)
      // Network errors pass through unchanged, while a decoded RawResponse is narrowed, so the
      // callback only ever gets a Response or a Throwable.
      val onResponse: (Either<Throwable, RawResponse>) -> Unit = { result ->
        callback(
          when (result) {
            is Left -> result
            is Right -> result.value.narrow
          }
        )
      }
      val headers = emptyMap<String, String>()
      // The list is both the returned handle and the flag checked in the network callback, so it
      // must exist before execute is called.
      val disposable = DisposableList()
      disposable.add(
        network.execute(
          RequestExecutor.Params("POST", baseURL + api, emptyMap(), headers, params, RawResponse::class.java),
          android
        ) {
          // results arriving after disposal are dropped
          if (!disposable.isDisposed) onResponse(it)
        }
      )
      return disposable
    }
  }

  data class Response(
    val session: String
  )

  @Keep
  class Params(
    val codeParams: CodeParams, val authFlow: String, base: RussellRequest
  ) : RussellRequest.Impl(base)

  @Keep
  class RawResponse(
    val challengeType: String?,
    val session: String?
  ) : BaseResponse() {
    /**
     * verify() runs first, so its failure is returned before the challenge check.
     */
    val narrow: Either<Throwable, Response>
      get() = when (val checked = verify()) {
        is Left -> checked
        is Right -> {
          val response = checked.value
          // Success needs both conditions: challengeType "VERIFY_CODE" with a null session still
          // becomes an IllegalArgumentException.
          if (response.challengeType == "VERIFY_CODE" && response.session != null) {
            Right(Response(response.session))
          } else {
            Left(
              IllegalArgumentException("Malformed response at InitiatePassword $response")
            )
          }
        }
      }
  }
}
