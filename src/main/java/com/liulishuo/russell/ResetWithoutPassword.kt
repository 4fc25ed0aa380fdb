/*
 * Holds a reset session and signup flag as a parcelable processor step that takes a new password
 * string and produces an AuthenticationResult. Parcelling writes the session and then the flag
 * byte, and the Parcel constructor reads them back in that order. The private delegate does the
 * work. Its inner step builds a ResetPassword from the session, the password and the flag, then
 * runs a processor made from ResetPassword, typed to yield an AuthResponse. rflatMap then joins
 * that step to AuthenticationOrThrowProcessor. Every ProcessorBuilder member shown forwards to the
 * delegate.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class ResetWithoutPassword(
  val session: String,
  val isSignup: Boolean
) : ProcessorBuilder<String, AuthenticationResult>, Parcelable {
  /**
   * A null session in the parcel makes the !! throw, and any nonzero byte reads as true.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readByte() != 0.toByte())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(session)
    parcel.writeByte(if (isSignup) 1 else 0)
  }

  override fun describeContents(): Int = 0
  
  companion object CREATOR: Parcelable.Creator<ResetWithoutPassword> {
    override fun createFromParcel(parcel: Parcel): ResetWithoutPassword =
        ResetWithoutPassword(parcel)

    override fun newArray(size: Int): Array<ResetWithoutPassword?> = arrayOfNulls(size)
  }

  override fun toString(): String = "ResetWithoutPassword(session=$session, isSignup=$isSignup)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is ResetWithoutPassword && session == other.session && isSignup == other.isSignup
  }

  override fun hashCode(): Int {
    val result = session.hashCode()
    // A session hash of 7 with isSignup false gives 7*31+0 = 217. Because equals compares the same
    // two fields, equal objects always get equal hashes.
    return result * 31 + if (isSignup) 1 else 0
  }
  
  // Turns the new password into a ResetPassword step, runs it and then requires an authentication result
  private val delegate: ProcessorBuilder<String, AuthenticationResult> =
      object : ProcessorBuilder<String, AuthenticationResult> {
        override val tag: String = "reset_password"

        override fun build(): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<AuthenticationResult>>) -> Unit) -> () -> Unit {
          // Made once per build call and captured by the inner lambda, so repeated runs of one
          // built pipeline share it.
          val processor = ProcessorOps.identity(ResetPassword)
          // The inner lambda's output type is AuthResponse, and rflatMap pairs it with
          // AuthenticationOrThrowProcessor, so the composed pipeline's result type is
          // AuthenticationResult.
          return ProcessorOps.rflatMap(!ProcessorOps.identity<String, AuthResponse> { input, authContext, android, callback ->
            val built: Either<Throwable, ResetPassword> = try {
              // input.result is the new password. A constructor failure becomes a Left instead of
              // escaping.
              Right(ResetPassword(session, input.result, isSignup))
            } catch (e: Throwable) {
              Left(e)
            }
            // Failures carry the descriptors of the incoming envelope
            val checked: Either<Throwable, ResetPassword> = when (built) {
              is Right -> built
              is Left -> Left(ProcessorException(built.value, input.descriptors))
            }
            when (checked) {
              is Left -> {
                // callback is called synchronously, and the ResetPassword processor is never run on this
                // path.
                callback(Left(checked.value))
                disposed
              }
              is Right -> processor(input.withResult(checked.value), authContext, android, callback)
            }
          }, AuthenticationOrThrowProcessor)
        }
      }

  override val tag: String
    get() = delegate.tag

  /**
   * Keeps tag and the built pipeline identical to those the delegate defines, so a bare instance
   * and its delegate behave the same.
   */
  override fun build(): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<AuthenticationResult>>) -> Unit) -> () -> Unit = delegate.build()

  override fun invoke(input: Envelope<String>, authContext: AuthContext, android: Context, callback: (Either<Throwable, Envelope<AuthenticationResult>>) -> Unit): () -> Unit = delegate(input, authContext, android, callback)
  
  override fun invoke(): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<AuthenticationResult>>) -> Unit) -> () -> Unit = delegate()

  override fun invoke(withErrorLogging: Boolean): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<AuthenticationResult>>) -> Unit) -> () -> Unit = delegate(withErrorLogging)
}
