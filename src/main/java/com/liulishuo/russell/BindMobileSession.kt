/*
 * Holds the state a pending mobile bind needs and acts as a processor labelled bind_mobile that
 * turns a verified code into a BindFinal request. The step builds that request from the envelope's
 * code plus this session, token and mobile, then forwards it to the BindFinal processor with the
 * same callback. Parcel writing and reading share one field order, with a flag byte marking
 * whether challengeInfo follows.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class BindMobileSession(
    private val session: String,
    val token: String,
    val mobile: String,
    val challengeInfo: Map<String, Any>?
) : ProcessorBuilder<BindParams, BindFinal.Response> by Labeled("bind_mobile", {
    val next = ProcessorOps.identity(BindFinal)
    // Turns the verified code into a BindFinal request for this mobile and hands it to the BindFinal processor
    val step: (
        Envelope<BindParams>,
        AuthContext,
        Context,
        (Either<Throwable, Envelope<BindFinal.Response>>) -> Unit
    ) -> () -> Unit = { envelope, authContext, context, callback ->
        val onError: (Either<Throwable, Envelope<BindFinal.Response>>) -> () -> Unit = {
            callback(it)
            disposed
        }
        val request: Either<Throwable, BindFinal> = try {
            // Construction failures are caught so they reach the callback as a Left wrapped with
            // the envelope's descriptors instead of escaping the step; on that path the callback
            // fires at once and disposed is returned as the canceller.
            Right(BindFinal(BindFinal.Target.Mobile(mobile), envelope.result.code, session, token))
        } catch (e: Throwable) {
            Left(e)
        }
        val wrapped: Either<Throwable, BindFinal> = when (request) {
            is Right -> request
            is Left -> Left(ProcessorException(request.value, envelope.descriptors))
        }
        when (wrapped) {
            is Left -> onError(Left(wrapped.value))
            is Right -> next(envelope.withResult(wrapped.value), authContext, context, callback)
        }
    }
    step
}), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readByte() != 0.toByte()) {
            // A flag of 1 means a serialized map follows; if the object read back is not a Map,
            // the safe cast yields null rather than throwing.
            parcel.readSerializable() as? Map<String, Any>
        } else null
    )

    override fun equals(other: Any?): Boolean {
        return if (this !== other) other is BindMobileSession &&
                this.session == other.session &&
                this.token == other.token &&
                this.mobile == other.mobile &&
                this.challengeInfo == other.challengeInfo
        else true
    }

    // Hashes the same four fields that equals compares, so equal sessions hash alike; a null
    // challengeInfo contributes 0.
    override fun hashCode() =
        (((0 * 31 + session.hashCode()) * 31 + token.hashCode()) * 31 +
                mobile.hashCode()) * 31 + (challengeInfo?.hashCode() ?: 0)

    override fun toString() =
        "BindMobileSession(session=$session, token=$token, mobile=$mobile, challengeInfo=$challengeInfo)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(session)
        dest.writeString(token)
        dest.writeString(mobile)
        if (challengeInfo != null) {
            dest.writeByte(1)
            // Copied into a HashMap because writeSerializable needs a Serializable value and the
            // declared Map type does not promise one.
            dest.writeSerializable(HashMap<String, Any>(challengeInfo))
        } else {
            dest.writeByte(0)
        }
    }

    override fun describeContents() =
        0

    companion object CREATOR : Parcelable.Creator<BindMobileSession> {
        override fun createFromParcel(parcel: Parcel) =
            BindMobileSession(parcel)

        override fun newArray(size: Int) =
            arrayOfNulls<BindMobileSession?>(size)
    }
}
