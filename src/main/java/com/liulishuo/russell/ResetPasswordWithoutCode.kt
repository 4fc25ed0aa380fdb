/*
 * Packages a reset session, user id and signup flag as a parcelable processor step that takes a
 * submitted code string and yields a ResetWithoutPassword. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order: session, uid, then the flag as one
 * byte. The private delegate does the processing: its build wraps the input string in a
 * ResetPasswordCode and passes it to a processor made from ResetPasswordCode. Each
 * ProcessorBuilder member shown forwards to that delegate. Equality and hashing use all three
 * fields, so an unparcelled copy compares equal to the step it came from.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class ResetPasswordWithoutCode(
  val session: String,
  val uid: String,
  val isSignup: Boolean
) : ProcessorBuilder<String, ResetWithoutPassword>, Parcelable {
  /**
   * Reads in the order writeToParcel writes. A null string in the parcel makes the !! throw, and
   * any nonzero byte counts as true.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readByte() != 0.toByte())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(session)
    parcel.writeString(uid)
    // Writing 1 or 0 lets the constructor's nonzero test restore the flag.
    parcel.writeByte(if (isSignup) 1 else 0)
  }

  override fun describeContents(): Int = 0
  
  companion object CREATOR: Parcelable.Creator<ResetPasswordWithoutCode> {
    override fun createFromParcel(parcel: Parcel): ResetPasswordWithoutCode =
        ResetPasswordWithoutCode(parcel)

    override fun newArray(size: Int): Array<ResetPasswordWithoutCode?> = arrayOfNulls(size)
  }

  override fun toString(): String =
      "ResetPasswordWithoutCode(session=$session, uid=$uid, isSignup=$isSignup)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is ResetPasswordWithoutCode && session == other.session && uid == other.uid &&
        isSignup == other.isSignup
  }

  override fun hashCode(): Int {
    var result = session.hashCode()
    result = result * 31 + uid.hashCode()
    // With a session hash of 10, a uid hash of 20 and isSignup true, this gives (10*31+20)*31+1 =
    // 10231. Int arithmetic wraps on overflow.
    return result * 31 + if (isSignup) 1 else 0
  }
  
  // Turns the submitted code into a ResetPasswordCode step and hands it to ResetPasswordCode's processor
  private val delegate: ProcessorBuilder<String, ResetWithoutPassword> =
      object : ProcessorBuilder<String, ResetWithoutPassword> {
        override val tag: String = "reset_password_code"

        override fun build(): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<ResetWithoutPassword>>) -> Unit) -> () -> Unit {
          // Created once per build call and shared by every run of the returned lambda.
          val processor = ProcessorOps.identity(ResetPasswordCode)
          return { input, authContext, android, callback ->
            val built: Either<Throwable, ResetPasswordCode> = try {
              // input.result is the submitted code. Anything the constructor throws is caught here
              // and turned into a Left.
              Right(ResetPasswordCode(session, uid, input.result, isSignup))
            } catch (e: Throwable) {
              Left(e)
            }
            // Failures carry the descriptors of the incoming envelope
            val checked: Either<Throwable, ResetPasswordCode> = when (built) {
              is Right -> built
              is Left -> Left(ProcessorException(built.value, input.descriptors))
            }
            when (checked) {
              is Left -> {
                // On failure callback is called before returning and processor is never run, so the
                // returned handle is disposed().
                callback(Left(checked.value))
                disposed
              }
              is Right -> processor(input.withResult(checked.value), authContext, android, callback)
            }
          }
        }
      }

  override val tag: String
    get() = delegate.tag

  /**
   * Each call goes through the delegate's build, so each returned lambda gets its own
   * ResetPasswordCode processor.
   */
  override fun build(): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<ResetWithoutPassword>>) -> Unit) -> () -> Unit = delegate.build()

  override fun invoke(input: Envelope<String>, authContext: AuthContext, android: Context, callback: (Either<Throwable, Envelope<ResetWithoutPassword>>) -> Unit): () -> Unit = delegate(input, authContext, android, callback)
  
  override fun invoke(): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<ResetWithoutPassword>>) -> Unit) -> () -> Unit = delegate()

  override fun invoke(withErrorLogging: Boolean): (Envelope<String>, AuthContext, Context, (Either<Throwable, Envelope<ResetWithoutPassword>>) -> Unit) -> () -> Unit = delegate(withErrorLogging)
}
