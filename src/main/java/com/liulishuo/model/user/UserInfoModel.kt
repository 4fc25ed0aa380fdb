/*
 * Holds a user's profile and passes it between Android components by flattening it to a Parcel and
 * rebuilding it. writeToParcel writes the fields in one fixed order, and CREATOR.createFromParcel
 * must read them back in exactly that order, because a Parcel carries no field names. Nullable
 * values get a leading int flag, 0 for null and 1 for present, and enums are stored as their name
 * strings. copyTo merges this model into another one and overwrites only where this model holds a
 * value.
 */
package com.liulishuo.model.user

import android.os.Parcel
import android.os.Parcelable

/**
 * The enum fields default to their UNKNOWN constants rather than null, and copyTo treats those
 * constants the same as null.
 */
data class UserInfoModel(
        var nick: String? = null,
        var avatar: String? = null,
        var gender: Int? = null,
        var interestIds: ArrayList<String>? = null,
        var profession: Int? = null,
        var marry: Int? = null,
        var childBear: Int? = null,
        var ageRange: AgeRange? = AgeRange.UNKNOWN_AGE,
        var motivation: Motivation? = Motivation.UNKNOWN,
        var channelCollection: ChannelCollection? = ChannelCollection.UNKNOWN,
        var orgCode: String? = null,
        var email: String? = null,
        var commonEmail: String? = null,
        var alixTeacherName: String = AlixTeacherName.INSTANCE.getALIX(),
        var userLang: UserLangModel? = null,
        var userFrequencyInfo: UserFrequencyInfoModel? = null,
        var isGuest: Boolean? = null,
        var isDefaultAvatar: Boolean? = null,
        var isForeignTeacher: Boolean? = null,
        var isInspector: Boolean = false
) : Parcelable {
    /**
     * Kotlin exposes this named companion as the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoModel> {
        override fun createFromParcel(parcel: Parcel): UserInfoModel {
            // Named arguments are evaluated in the order they are written, so this order is the
            // read order and must mirror writeToParcel. For gender, the ints 1, 2 give 2, and a
            // lone 0 gives null. The enum valueOf calls throw IllegalArgumentException if the name
            // read matches no constant.
            return UserInfoModel(
                    nick = parcel.readString(),
                    avatar = parcel.readString(),
                    gender = if (parcel.readInt() == 0) null else parcel.readInt(),
                    interestIds = parcel.createStringArrayList(),
                    profession = if (parcel.readInt() == 0) null else parcel.readInt(),
                    marry = if (parcel.readInt() == 0) null else parcel.readInt(),
                    childBear = if (parcel.readInt() == 0) null else parcel.readInt(),
                    ageRange = if (parcel.readInt() == 0) null else AgeRange.valueOf(parcel.readString()!!),
                    motivation = if (parcel.readInt() == 0) null else Motivation.valueOf(parcel.readString()!!),
                    channelCollection = if (parcel.readInt() == 0) null else ChannelCollection.valueOf(parcel.readString()!!),
                    orgCode = parcel.readString(),
                    email = parcel.readString(),
                    commonEmail = parcel.readString(),
                    alixTeacherName = parcel.readString()!!,
                    userLang = if (parcel.readInt() == 0) null else UserLangModel.CREATOR.createFromParcel(parcel),
                    userFrequencyInfo = if (parcel.readInt() == 0) null else UserFrequencyInfoModel.CREATOR.createFromParcel(parcel),
                    isGuest = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isDefaultAvatar = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isForeignTeacher = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isInspector = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UserInfoModel?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    override fun describeContents(): Int = 0
    /**
     * To add a field, put it at the same position here and in createFromParcel, with a flag if it
     * is nullable. Otherwise every later read is shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nick)
        out.writeString(avatar)
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gender!!)
        }
        // writeStringList encodes null itself, so interestIds needs no separate flag, and
        // createStringArrayList reads that encoding back.
        out.writeStringList(interestIds)
        if (profession == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(profession!!)
        }
        if (marry == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(marry!!)
        }
        if (childBear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(childBear!!)
        }
        if (ageRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Only the constant's name is written, so renaming a constant changes what valueOf
            // accepts when the model is read.
            out.writeString(ageRange!!.name)
        }
        if (motivation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(motivation!!.name)
        }
        if (channelCollection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(channelCollection!!.name)
        }
        out.writeString(orgCode)
        out.writeString(email)
        out.writeString(commonEmail)
        // alixTeacherName is non-null, so it has no flag and the reader unwraps it with !!.
        out.writeString(alixTeacherName)
        if (userLang == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested model writes its fields inline at this point, and the reader passes the
            // same parcel to that model's CREATOR.
            userLang!!.writeToParcel(out, flags)
        }
        if (userFrequencyInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userFrequencyInfo!!.writeToParcel(out, flags)
        }
        if (isGuest == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean becomes two ints: false writes 1, 0; true writes 1, 1; null writes a
            // single 0.
            out.writeInt(if (isGuest!!) 1 else 0)
        }
        if (isDefaultAvatar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDefaultAvatar!!) 1 else 0)
        }
        if (isForeignTeacher == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isForeignTeacher!!) 1 else 0)
        }
        // isInspector is non-null, so it is written as one int with no flag.
        out.writeInt(if (isInspector) 1 else 0)
    }

    // Copies every set (non-null, non-UNKNOWN) field onto userInfo, keeping its own values otherwise.
    fun copyTo(userInfo: UserInfoModel) {
        // The elvis operator keeps the target's value whenever this field is null.
        userInfo.nick = nick ?: userInfo.nick
        userInfo.avatar = avatar ?: userInfo.avatar
        userInfo.gender = gender ?: userInfo.gender
        // The list reference itself is assigned, so afterwards both models share one list object.
        userInfo.interestIds = interestIds ?: userInfo.interestIds
        userInfo.profession = profession ?: userInfo.profession
        userInfo.marry = marry ?: userInfo.marry
        userInfo.childBear = childBear ?: userInfo.childBear
        // For example, a source holding UNKNOWN_AGE leaves the target's existing range unchanged,
        // while any other range replaces it.
        userInfo.ageRange = if (ageRange == null || ageRange == AgeRange.UNKNOWN_AGE) { userInfo.ageRange } else { ageRange }
        userInfo.motivation = if (motivation == null || motivation == Motivation.UNKNOWN) { userInfo.motivation } else { motivation }
        userInfo.channelCollection = if (channelCollection == null || channelCollection == ChannelCollection.UNKNOWN) {
            userInfo.channelCollection
        } else {
            channelCollection
        }
        userInfo.orgCode = orgCode ?: userInfo.orgCode
        userInfo.email = email ?: userInfo.email
        userInfo.commonEmail = commonEmail ?: userInfo.commonEmail
        // alixTeacherName, userLang, userFrequencyInfo and isInspector are not assigned here, so
        // the target keeps its own values for them.
        userInfo.isGuest = isGuest ?: userInfo.isGuest
        userInfo.isDefaultAvatar = isDefaultAvatar ?: userInfo.isDefaultAvatar
        userInfo.isForeignTeacher = isForeignTeacher ?: userInfo.isForeignTeacher
    }

}
