/*
 * Parcelable choice of which real-name screen to show: companion factories set only one case's
 * fields, fold picks a branch from the non-null fields, and writeToParcel and ParcelCreator use
 * one fixed field order.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import com.liulishuo.russell.ui.source

@Keep
data class RealNameUI(
    val eulaIntent: Intent? = null,
    val mobile: String? = null,
    val msg: String? = null,
    val verified: Boolean? = null,
    val login: Login? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RealNameUI> = RealNameUI.ParcelCreator()

        fun forEula(
            eulaIntent: Intent,
            isVerified: Boolean
        ): RealNameUI = RealNameUI(eulaIntent, verified = isVerified)

        fun forMessage(
            msg: String,
            isVerified: Boolean
        ): RealNameUI = RealNameUI(msg = msg, verified = isVerified)

        fun forLogin(login: Login): RealNameUI {
            // Besides building the value, forLogin sets the tracker's source as a side effect.
            realNameTracker.source = "10"
            return RealNameUI(login = login)
        }

        fun forVerified(
            isVerified: Boolean
        ): RealNameUI = RealNameUI(verified = isVerified)

        fun forMobileMessage(
            mobile: String,
            msg: String,
            isVerified: Boolean
        ): RealNameUI = RealNameUI(mobile = mobile, msg = msg, verified = isVerified)
    }

    /** Picks the screen to show from the fields that are set, in order of priority. */
    inline fun <T> fold(
        eula: (Intent) -> T,
        rebind: (String, String) -> T,
        expiring: (String, Boolean) -> T,
        realName: (Boolean) -> T,
        login: (Login) -> T
    ): T = when {
        // Branches are tried top to bottom, so an eula intent wins over everything; if none match,
        // realName gets verified or false, e.g. RealNameUI() gives realName(false).
        eulaIntent != null -> eula(eulaIntent)
        // forMobileMessage also sets msg and verified, so this check must come before expiring or
        // rebind would never be reached.
        mobile != null && msg != null -> rebind(mobile, msg)
        msg != null && verified != null -> expiring(msg, verified)
        this.login != null -> login(this.login)
        else -> realName(verified ?: false)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(eulaIntent, flags)
        dest.writeString(mobile)
        dest.writeString(msg)
        // A nullable Boolean is written as a flag then a value: true becomes 1,1, false 1,0, and
        // null a single 0.
        if (verified != null) {
            dest.writeInt(1)
            dest.writeInt(if (verified) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (login != null) {
            dest.writeInt(1)
            login.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    class ParcelCreator : Parcelable.Creator<RealNameUI> {
        /**
         * Reads must follow writeToParcel's order; each optional field reads its flag first and
         * reads the value only when the flag is non-zero.
         */
        override fun createFromParcel(source: Parcel): RealNameUI = RealNameUI(
            source.readParcelable(RealNameUI::class.java.classLoader),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) parcelableCreator<Login>().createFromParcel(source) else null
        )

        override fun newArray(size: Int): Array<RealNameUI?> = arrayOfNulls(size)
    }
}
