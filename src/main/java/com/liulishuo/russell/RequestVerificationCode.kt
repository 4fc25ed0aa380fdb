/*
 * Requests a verification code from the auth backend and turns the server's challenge reply into a
 * typed result. The input holds a target, an API variant whose path picks the endpoint, and a
 * signup flag. The companion processor builds a request from the input and POSTs it to baseURL
 * plus that path. It hands each parsed RawResponse to getNarrow, which runs verify and then maps
 * challengeType to one of four Outcome cases. Unknown types or missing required fields become a
 * Left, and the returned handle cancels delivery of late results.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import app.russell.request.RequestExecutor
import app.russell.request.verify
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse

open class RequestVerificationCode(val target: String,
                              val api: VerificationApi,
                              open val isSignup: Boolean) {
  /**
   * Each variant fixes its endpoint through AuthPaths.INSTANCE: every TokenApi shares the
   * initiate-auth path, and VerifyApi uses the set-password path.
   */
  sealed class VerificationApi(val path: String) {
    sealed class TokenApi : VerificationApi(AuthPaths.INSTANCE.initiateAuthPath) {
      object EmptyTokenApi : TokenApi()
      data class BindMobileApi(val token: String) : TokenApi()
      /**
       * The constructor is protected and the token setter is private, so only subclasses can
       * create instances or set the token. Equality and hashing depend on the token alone, and a
       * null token hashes to 0.
       */
      class BindEmailApi protected constructor() : TokenApi() {
        var token: String? = null
          private set

        override fun equals(other: Any?): Boolean {
          if (this === other) return true
          return other is BindEmailApi && token == other.token
        }

        override fun hashCode(): Int = token?.hashCode() ?: 0

        override fun toString(): String = "BindEmailApi(token=$token)"
      }
    }

    sealed class VerifyApi : VerificationApi(AuthPaths.INSTANCE.setPasswordPath) {
      data class VerifyMobileApi(val session: String) : VerifyApi()
    }
  }

  /**
   * Every case carries a non-null session. The SMS and verify-code cases keep optional
   * challengeInfo. The Ali and Geetest cases keep challengeParams, which getNarrow requires to be
   * non-null even though the type allows null.
   */
  sealed class Outcome {
    abstract val session: String

    data class VerifyCodeChallenge(override val session: String,
                          val challengeInfo: Map<String, Any>?) : Outcome() {
      companion object
    }

    data class AliVerifyChallenge(val challengeParams: Map<String, Any>?,
                         override val session: String) : Outcome() {
      companion object
    }

    data class SmsCodeChallenge(override val session: String,
                       val challengeInfo: Map<String, Any>?) : Outcome() {
      companion object
    }

    data class GeetestChallenge(
        val challengeParams: Map<String, Any>?,
        override val session: String
    ) : Outcome() {
      companion object
    }
  }

  @Keep
  class RawResponse(
      val challengeType: String?,
      val challengeParams: Map<String, Any>?,
      val challengeInfo: Map<String, Any>?,
      val session: String?) : BaseResponse() {

    /**
     * Maps the raw challenge response to its typed outcome.
     */
    fun getNarrow(): Either<Throwable, Outcome> {
      // A Left from verify is returned unchanged, so only a response that passes verify is
      // inspected for its challenge type.
      val verified = verify()
      return when (verified) {
        is Left -> verified
        is Right -> {
          val raw = verified.value
          when (raw.challengeType) {
            "SMS_CODE" -> try {
              // requireNotNull throws IllegalArgumentException when the session is null. The catch
              // below wraps it in Left, so a missing field never escapes as a thrown exception.
              Right(Outcome.SmsCodeChallenge(session = requireNotNull(raw.session) { "null session param for SmsCode" },
                  challengeInfo = challengeInfo))
            } catch (e: Throwable) {
              Left(e)
            }
            "VERIFY_CODE" -> try {
              Right(Outcome.VerifyCodeChallenge(
                  session = requireNotNull(raw.session) { "null session param for VerifyCode" },
                  challengeInfo = challengeInfo))
            } catch (e: Throwable) {
              Left(e)
            }
            "ALI_VERIFY" -> try {
              // Both challengeParams and session must be present. If either is null, the first
              // failing requireNotNull message ends up in the Left.
              Right(Outcome.AliVerifyChallenge(
                  challengeParams = requireNotNull(raw.challengeParams) { "null challenge param for AliVerify" },
                  session = requireNotNull(raw.session) { "null session param for AliVerify" }))
            } catch (e: Throwable) {
              Left(e)
            }
            "GEETEST" -> try {
              Right(Outcome.GeetestChallenge(
                  challengeParams = requireNotNull(raw.challengeParams) { "null challenge param for Geetest" },
                  session = requireNotNull(raw.session) { "null session param for Geetest" }))
            } catch (e: Throwable) {
              Left(e)
            }
            else -> Left(IllegalArgumentException("Malformed response $this"))
          }
        }
      }
    }
  }

  @Keep
  class SmsParams(
      val smsCodeParams: SMSCodeParams,
      base: RussellRequest) : RussellRequest.Impl(base) {

    val authFlow: String = "SMS_CODE"

    @Keep
    data class SMSCodeParams(val mobile: String, val timestampSec: Int, val sig: String)
  }

  @Keep
  class EmailParams(
      val codeParams: CodeParams,
      val token: String,
      base: RussellRequest
  ) : RussellRequest.Impl(base) {
    data class CodeParams(private val email: String,
                          private val timestampSec: Int,
                          private val sig: String)

    /**
     * This class sends "BIND_EMAIL" alongside the bind token, while SmsParams and BindMobileParams
     * send their own fixed flow names.
     */
    val authFlow = "BIND_EMAIL"
  }

  @Keep
  class BindMobileParams(
      val smsCodeParams: SmsParams.SMSCodeParams,
      val token: String,
      base: RussellRequest) : RussellRequest.Impl(base) {
    val authFlow: String = "BIND_MOBILE"
  }

  @Keep
  class VerifyMobileParams(
      val session: String,
      val mobile: String,
      base: RussellRequest
  ) : RussellRequest.Impl(base) {
    val challengeType: String = "VERIFY_MOBILE"
  }

  object Descriptor : Step {
    override fun toString(): String {
      return "Processor for RequestVerificationCode"
    }
  }

  companion object : StepProcessor<RequestVerificationCode, Outcome>() {
    override val tag: Step = Descriptor

    override fun AuthContext.invoke(input: RequestVerificationCode,
                                    android: Context,
                                    callback: (Either<Throwable, Outcome>) -> Unit): () -> Unit {

      // The endpoint comes only from the API variant, so two inputs with the same variant hit the
      // same URL whatever their target.
      val api = input.api.path
      val request = input.toRussellRequest(this, android)
      val headers = mapOf<String, String>()

      // This list collects the in-flight network handle and is handed back as the cancel function.
      val disposable = DisposableList()

      // The call uses POST with empty query and header maps, and asks the network layer to parse
      // the body as RawResponse.
      disposable.addOrDispose(this.network.execute(
          RequestExecutor.Params(
              "POST",
              this.baseURL + api,
              mapOf<String, String>(),
              headers,
              request,
              RawResponse::class.java),
          android,
          { response: Either<Throwable, RawResponse> ->
            // Results arriving after disposal are dropped
            if (!disposable.isDisposed) {
              // Transport failures pass through as a Left, and successful bodies are narrowed to
              // an Outcome before reaching the caller.
              callback(when (response) {
                is Left -> response
                is Right -> response.value.getNarrow()
              })
            }
          }))
      // Calling the returned function disposes the list, after which the isDisposed check above
      // drops any response that arrives later.
      return disposable
    }
  }
}
