/*
 * Holds a session, token and email and acts as a bind step that turns incoming bind params into a
 * BindFinal request aimed at that email, runs it, and accepts only a set-password session as the
 * answer. Its ProcessorBuilder behaviour is delegated to an anonymous object whose build returns a
 * function. That function calls request, which builds BindFinal and forwards it to recv, and wraps
 * the whole run in a DisposableList so that results arriving after disposal are dropped. The class
 * is also Parcelable, with value equality over the three strings.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class BindEmailSession(
    val session: String,
    val token: String,
    val email: String
) : ProcessorBuilder<BindParams, BindFinal.Response.SetPasswordSession> by object :
    ProcessorBuilder<BindParams, BindFinal.Response.SetPasswordSession> {
    override val tag: String = "bind_email"

    override fun build(): (ProcessorSuccess<BindParams>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<BindFinal.Response.SetPasswordSession>>) -> Unit) -> () -> Unit {
        val recv = ProcessorOps.identity(BindFinal)

        // Builds the BindFinal request from the received code and passes it on to recv.
        val request = ProcessorOps.identity { success: ProcessorSuccess<BindParams>,
                                              context: AuthContext,
                                              android: Context,
                                              callback: (Either<Throwable, ProcessorSuccess<BindFinal.Response>>) -> Unit ->
            val fail: (Either<Throwable, ProcessorSuccess<BindFinal.Response>>) -> () -> Unit = {
                callback(it)
                disposed
            }
            // Building BindFinal sits inside try so that a constructor failure becomes a Left
            // passed to the callback rather than an exception escaping the processor.
            var bindFinal: Either<Throwable, BindFinal> = try {
                Right(BindFinal(BindFinal.Target.Email(email), success.result.code, session, token))
            } catch (throwable: Throwable) {
                Left(throwable)
            }
            if (bindFinal is Left) {
                // The failure is rewrapped with the incoming descriptors, so the error reported
                // carries the context of the step that supplied the code.
                bindFinal = Left(ProcessorException(bindFinal.value, success.descriptors))
            }
            when (bindFinal) {
                is Left -> fail(Left(bindFinal.value))
                is Right -> recv(success.withResult(bindFinal.value), context, android, callback)
            }
        }

        // Only a set-password session is an accepted response.
        return { success, context, android, callback ->
            val disposable = DisposableList()
            // The handle returned by request joins the list, and the isDisposed check means a
            // response arriving after disposal never reaches the caller's callback.
            disposable.add(request(success, context, android) { inner: Either<Throwable, ProcessorSuccess<BindFinal.Response>> ->
                if (!disposable.isDisposed) {
                    val response: Either<Throwable, BindFinal.Response.SetPasswordSession> = when (inner) {
                        is Left -> inner
                        is Right -> try {
                            // as? yields null for any other Response subtype, so the elvis throw
                            // turns it into a Left with IllegalArgumentException.
                            Right(
                                inner.value.result as? BindFinal.Response.SetPasswordSession
                                    ?: throw IllegalArgumentException("Illegal response from bind email")
                            )
                        } catch (throwable: Throwable) {
                            Left(throwable)
                        }
                    }
                    // withSuccess keeps the inner success wrapper and swaps in the narrowed
                    // response as its result.
                    callback(
                        when (response) {
                            is Left -> response
                            is Right -> inner.withSuccess(response.value)
                        }
                    )
                }
            })
            // The list is returned as the cancel function for the whole run.
            disposable
        }
    }
}, Parcelable {
    // The fields are read in the same order writeToParcel writes them: session, token, then email.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are set.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session)
        parcel.writeString(token)
        parcel.writeString(email)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindEmailSession) return false
        return session == other.session && token == other.token && email == other.email
    }

    override fun hashCode(): Int {
        // The fields are combined with multiplier 31 in the same order equals compares them, so
        // equal sessions hash equally.
        var result = session.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String {
        return "BindEmailSession(session=$session, token=$token, email=$email)"
    }


    // Android looks up a static field named CREATOR to rebuild instances, so the companion carries
    // that name.
    companion object CREATOR : Parcelable.Creator<BindEmailSession> {
        override fun createFromParcel(parcel: Parcel): BindEmailSession = BindEmailSession(parcel)

        override fun newArray(size: Int): Array<BindEmailSession?> {
            return arrayOfNulls(size)
        }
    }
}
