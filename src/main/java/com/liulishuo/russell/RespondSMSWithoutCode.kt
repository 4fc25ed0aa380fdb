package com.liulishuo.russell

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Responds to the SMS challenge of [session] for the [mobile] number. The verification code is
 * the input of the built processor.
 *
 * @param mobile the mobile number to which the verification code was sent
 * @param isSignup whether the request is made for a sign-up
 * @param session the session token of the challenge
 * @param challengeInfo optional extra challenge data, kept when parcelled
 */
@Keep
data class RespondSMSWithoutCode(
    val mobile: String,
    val isSignup: Boolean,
    val session: String,
    val challengeInfo: Map<String, Any>?
) : ProcessorBuilder<String, AuthenticationResult> by RespondSMSWithoutCodeLabeled("verify_sms_code", mobile, isSignup, session), Parcelable {
    /**
     * Fields are read in the exact order writeToParcel writes them, so any change to one side must
     * be mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            readChallengeInfo(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        parcel.writeByte(if (isSignup) 1 else 0)
        parcel.writeString(session)
        // A presence byte comes first so null and an empty map stay distinct after a round trip.
        if (challengeInfo != null) {
            parcel.writeByte(1)
            // The map is copied into a HashMap so a Serializable is written, and every value must
            // itself be serializable for writing to succeed.
            parcel.writeSerializable(HashMap(challengeInfo))
        } else {
            parcel.writeByte(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespondSMSWithoutCode> {
        override fun createFromParcel(parcel: Parcel): RespondSMSWithoutCode {
            return RespondSMSWithoutCode(parcel)
        }

        override fun newArray(size: Int): Array<RespondSMSWithoutCode?> {
            return arrayOfNulls(size)
        }

        // A presence byte precedes the serialized map; anything that is not a map reads as null.
        private fun readChallengeInfo(parcel: Parcel): Map<String, Any>? {
            val present = parcel.readByte() != 0.toByte()
            if (present) {
                return parcel.readSerializable() as? Map<String, Any>
            } else {
                return null
            }
        }
    }
}
