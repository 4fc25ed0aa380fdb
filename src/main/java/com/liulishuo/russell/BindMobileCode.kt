/*
 * Packages a mobile number and token as a verification-code request aimed at the bind-mobile token
 * API, and moves it through Parcels by writing and reading its three fields in one fixed order.
 */
package com.liulishuo.russell

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BindMobileCode(
  val mobile: String,
  val token: String,
  override val isSignup: Boolean
) : RequestVerificationCode(
  mobile,
  RequestVerificationCode.VerificationApi.TokenApi.BindMobileApi(token),
  isSignup
), Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(mobile)
    parcel.writeString(token)
    parcel.writeByte(if (isSignup) 1 else 0)
  }

  /**
   * Reads fields in the same order writeToParcel wrote them; the !! throws on a missing string,
   * and any nonzero byte restores isSignup as true.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readByte() != 0.toByte()
  )

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BindMobileCode> {
    override fun createFromParcel(parcel: Parcel): BindMobileCode {
      return BindMobileCode(parcel)
    }

    override fun newArray(size: Int): Array<BindMobileCode?> {
      return arrayOfNulls(size)
    }
  }

}
