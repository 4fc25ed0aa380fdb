/*
 * Binds a mobile number or email using a verification code, session and token. The companion
 * builds the request body from the target and POSTs it to that target's bind path. It then turns
 * the raw reply into a Response through verify. The POST's handle is kept in a DisposableList that
 * serves as the cancel function. A reply carrying a session becomes SetPasswordSession, which goes
 * on to SetPassword.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.russell.request.RequestExecutor
import app.russell.request.verify
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.flatMap
import com.liulishuo.russell.internal.right
import com.liulishuo.russell.network.BaseResponse

class BindFinal(
  val target: Target,
  val code: String,
  val session: String,
  val token: String
) {
  /**
   * The companion is the step processor, so BindFinal values are run through it rather than
   * through instances.
   */
  companion object : StepProcessor<BindFinal, Response>() {
    private val processor = BindProcessor

    /**
     * The sealed Target keeps this when exhaustive, so a new subtype will not compile until it
     * gets a path here.
     */
    val Target.api: String
      get() = when (this) {
        is Target.Mobile -> AuthPaths.INSTANCE.bindMobilePath
        is Target.Email -> AuthPaths.INSTANCE.bindEmailPath
      }

    /**
     * The tag is the BindProcessor object, whose toString names both bind kinds.
     */
    override val tag: Step
      get() = processor

    /**
     * The returned DisposableList is the cancel function, so invoking it stops a pending result
     * from reaching callback.
     */
    override fun AuthContext.invoke(
      input: BindFinal,
      android: Context,
      callback: (Either<Throwable, Response>) -> Unit
    ): () -> Unit = bindParams(input.target, input, android).let { o ->
      val path = input.target.api
      // Narrowing runs inside flatMap, so a transport failure and a failed verify both reach
      // callback as Left.
      val callbackV: (Either<Throwable, RawResponse>) -> Unit = { response ->
        callback(response.flatMap { it.narrow })
      }
      // No extra headers are sent, and the third Params argument is also an empty map.
      val headers: Map<String, String> = mapOf()
      val disposable = DisposableList()
      disposable.addOrDispose(
          network.execute(
              RequestExecutor.Params("POST", baseURL + path, mapOf(), headers, o,
                  RawResponse::class.java),
              android
          ) { result: Either<Throwable, RawResponse> ->
            // Results arriving after disposal are dropped
            if (!disposable.isDisposed) {
              callbackV(result)
            }
          }
      )
      disposable
    }

  }

  /**
   * All four fields take part, matching hashCode, so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true

    return other is BindFinal && this.target == other.target && this.code == other.code && this.session == other.session && this.token == other.token
  }

  override fun hashCode(): Int {
    var result = target.hashCode()
    result = 31 * result + code.hashCode()
    result = 31 * result + session.hashCode()
    result = 31 * result + token.hashCode()
    return result
  }

  override fun toString(): String {
    return "BindFinal(target=$target, code=$code, session=$session, token=$token)"
  }

  sealed class Target {

    data class Mobile(val mobile: String) : Target()

    data class Email(val email: String) : Target()

  }

  sealed class Params private constructor() {

    @Keep
    data class Mobile(
      val mobile: String,
      val code: String,
      val clientPlatform: String,
      val session: String,
      val token: String,
      val deviceId: String,
      val poolId: String
    ) : Params()

    @Keep
    data class Email(
      val email: String,
      val code: String,
      val clientPlatform: String,
      val session: String,
      val token: String,
      val deviceId: String,
      val poolId: String
    ) : Params()

  }

  sealed class Response private constructor() {

    object Empty : Response()

    /**
     * Both a Response and a builder for the follow-up step, and parcelable so it can be passed
     * between Android components.
     */
    data class SetPasswordSession(val session: String) : Response(),
        ProcessorBuilder<PasswordInput, SetPassword.Response>, Parcelable {

      constructor(parcel: Parcel) : this(parcel.readString())

      override val tag: String = "set_password"

      /**
       * lmap turns a PasswordInput into WithSession with this bind's session before SetPassword
       * runs, so callers supply only password and deviceId.
       */
      override fun build(): (ProcessorSuccess<PasswordInput>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<SetPassword.Response>>) -> Unit) -> () -> Unit =
        ProcessorOps.identity(SetPassword).lmap { it: PasswordInput ->
          SetPassword.WithSession(it.password, session, it.deviceId)
        }

      /**
       * Only session is written, and the Parcel constructor reads it back as the single field.
       */
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session)
      }

      override fun describeContents(): Int {
        return 0
      }

      /**
       * Named CREATOR as Android's Parcelable contract requires.
       */
      companion object CREATOR : Parcelable.Creator<SetPasswordSession> {
        override fun createFromParcel(parcel: Parcel): SetPasswordSession =
            SetPasswordSession(parcel)

        override fun newArray(size: Int): Array<SetPasswordSession?> = arrayOfNulls(size)
      }
    }
  }

  /**
   * The deserialised bind reply, in which session may be null.
   */
  @Keep
  class RawResponse(
    val session: String?
  ) : BaseResponse() {
    // A returned session leads on to setting a password; without one the bind is done
    val narrow: Either<Throwable, Response>
      get() = this.verify().flatMap {
        // Reached only when verify succeeded. A null session means no password step follows.
        if (it.session != null) {
          Response.SetPasswordSession(it.session).right()
        } else {
          Response.Empty.right()
        }
      }
  }

  object BindProcessor : Step {
    override fun toString(): String = "Processor for BIND_EMAIL/BIND_MOBILE"
  }
}

/** The password that the user chooses after a bind that asks for one. */
data class PasswordInput(val password: String, val deviceId: String)
