/*
 * Verifies a mobile number with a code and no password, as a Parcelable processor function. The
 * code arrives as the incoming envelope's result and is joined with the constructor's mobile,
 * session and challengeInfo into an Input. That Input is passed to the processor
 * ProcessorOps.identity builds from Step. Step posts the request to baseURL plus apiPath and
 * reports the narrowed response. Parcel writing and reading must use the same field order: mobile,
 * session, a null flag byte, then the map.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import app.russell.request.RequestExecutor

class VerifyMobileWithoutCode(
  val mobile: String,
  val session: String,
  val challengeInfo: Map<String, Any>?
) : (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<AuthenticationResult>>) -> Unit) -> () -> Unit
  by ProcessorOps.identity(Step).let({ inner ->
    // turns the incoming code into an Input for the verify step
    fun(
      input: Envelope<String>,
      authContext: AuthContext,
      android: Context,
      callback: (Either<Throwable, Envelope<AuthenticationResult>>) -> Unit
    ): () -> Unit {
      // Reports the failure and returns disposed, so the caller still gets a cancel handle when no
      // request was started.
      val onError = { it: Either<Throwable, Envelope<AuthenticationResult>> ->
        callback(it)
        disposed
      }
      val built: Either<Throwable, Input> = try {
        Right(Input(mobile, input.result, session, challengeInfo))
      } catch (e: Throwable) {
        Left(e)
      }
      // Wraps a construction failure in ProcessorException with the input's descriptors. A Right
      // passes through unchanged.
      val checked: Either<Throwable, Input> = when (built) {
        is Right -> built
        is Left -> Left(ProcessorException(built.value, input.descriptors))
      }
      return when (checked) {
        is Left -> onError(Left(checked.value))
        is Right -> inner(input.withResult(checked.value), authContext, android, callback)
      }
    }
  }), Parcelable {

  @Suppress("UNCHECKED_CAST")
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    when (parcel.readByte()) {
      0.toByte() -> null
      else -> parcel.readSerializable() as? Map<String, Any>
    }
  )

  data class Input(
    val mobile: String,
    val code: String,
    val session: String,
    val challengeInfo: Map<String, Any>?
  )

  object VerifyCodeDescriptor : AuthMarker {
    override fun toString(): String {
      return "Descriptor for VerifyCode at ${Step.apiPath}"
    }
  }

  // Sends the code as code and the mobile as uid.
  object Step : StepProcessor<Input, AuthenticationResult>() {
    val apiPath = AuthPaths.INSTANCE.setPasswordPath

    val type = "VERIFY_CODE"

    override val tag = VerifyCodeDescriptor

    override fun AuthContext.invoke(
      input: Input,
      context: Context,
      callback: (Either<Throwable, AuthenticationResult>) -> Unit
    ): () -> Unit {
      val authContext = this
      val api = apiPath
      val params = Params(
        CodeResp(
          code = input.code,
          uid = input.mobile
        ), input.session, authContext.RussellRequest(true, context)
      )
      // Passes a Left through and narrows a successful AuthResponse into the AuthenticationResult
      // the callback expects.
      val onResponse = fun(it: Either<Throwable, AuthResponse>) = callback(
        when (it) {
          is Left -> it
          is Right -> it.value.narrow()
        }
      )
      // The list is returned as the cancel handle. addOrDispose registers the network call's own
      // handle with it.
      val disposable = DisposableList()
      val network = authContext.network
      disposable.addOrDispose(
        network.execute(
          RequestExecutor.Params("POST", authContext.baseURL + api, emptyMap(), emptyMap(), params, AuthResponse::class.java),
          context
        ) {
          // responses arriving after disposal are dropped
          if (!disposable.isDisposed) onResponse(it)
        }
      )
      return disposable
    }

    @Keep
    class Params(
      val codeResp: CodeResp,
      val session: String,
      base: RussellRequest
    ) : RussellRequest.Impl(base) {
      /**
       * Gives every request a fixed challenge type, taken from Step.type.
       */
      val challengeType = VerifyMobileWithoutCode.Step.type
    }

    @Keep
    data class CodeResp(val code: String, val uid: String)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(mobile)
    parcel.writeString(session)
    challengeInfo.let {
      if (it == null) {
        parcel.writeByte(0)
      } else {
        parcel.writeByte(1)
        // Copies the map into a HashMap so writeSerializable gets a serializable value whatever
        // Map type was passed in.
        parcel.writeSerializable(HashMap(it))
      }
    }
  }

  override fun describeContents() = 0

  override fun equals(other: Any?) = this === other || (other is VerifyMobileWithoutCode &&
      mobile == other.mobile &&
      session == other.session &&
      challengeInfo == other.challengeInfo)

  // Combines the same three fields as equals, with a multiplier of 31 and 0 for a null map, so
  // equal objects hash alike.
  override fun hashCode() = (mobile.hashCode() * 31 + session.hashCode()) * 31 + (challengeInfo?.hashCode() ?: 0)

  override fun toString()
    = "VerifyMobileWithoutCode(mobile=$mobile, session=$session, challengeInfo=$challengeInfo)"

  companion object CREATOR : Parcelable.Creator<VerifyMobileWithoutCode> {
    override fun createFromParcel(parcel: Parcel): VerifyMobileWithoutCode = VerifyMobileWithoutCode(parcel)

    override fun newArray(size: Int): Array<VerifyMobileWithoutCode?> = arrayOfNulls(size)
  }
}
