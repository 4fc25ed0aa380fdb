/*
 * Holds one lesson: its ids, names, session type and kind, and progress (finished flag, stars,
 * best score). It also derives a display type, a sort order and a localized kind label. It travels
 * as Serializable or Parcelable. writeToParcel writes the nine constructor fields in order, and
 * Creator reads them back in the same order, restoring the enums by name. showType and order are
 * not parceled. After unparceling, order is recomputed from kind and showType returns to its
 * PRESENTATION default.
 */
package com.liulishuo.lingochamp.pc.model

import android.os.Parcel
import android.os.Parcelable
import app.appcontext.AppContext
import app.session.toSessionCode
import com.liulishuo.core_course.SessionKind
import com.liulishuo.core_course.SessionType
import com.liulishuo.lingochamp.pc.PcStringIds
import java.io.Serializable

data class PCLessonModel(
        val id: String,
        val name: String,
        val type: SessionType.Enum,
        val kind: SessionKind.Enum,
        val localizedName: String,
        var isFinished: Boolean = false,
        var stars: Int = 0,
        var bestScore: Int = 0,
        var firstGroupItem: Boolean = false) : Serializable, Parcelable {

    // Presentation and support lessons always show as their own session type
    var showType: LessonShowType = LessonShowType.PRESENTATION
        get() {
            // The type overrides any stored value. For example, type SUPPORT gives
            // LessonShowType.valueOf("SUPPORT"), which is SUPPORT. This depends on LessonShowType
            // having constants with these same names.
            if (type == SessionType.Enum.PRESENTATION || type == SessionType.Enum.SUPPORT) {
                return LessonShowType.valueOf(type.name)
            }
            // Other types return whatever was assigned, such as LEVEL_TEST, or PRESENTATION if
            // nothing was set.
            return field
        }
    /**
     * Computed once from kind when the object is built, and reassignable afterwards.
     */
    var order: Int = toSessionCode(kind)

    /**
     * The label is looked up again on every access. Any kind not listed falls back to the
     * listening label.
     */
    val kindName: String get() = AppContext.getString(when (kind) {
        SessionKind.Enum.LISTENING -> PcStringIds.pc_kind_listening
        SessionKind.Enum.VOCABULARY -> PcStringIds.pc_kind_vocabulary
        SessionKind.Enum.DIALOG -> PcStringIds.pc_kind_dialog
        SessionKind.Enum.LETTERS_AND_NUMBERS -> PcStringIds.pc_kind_letters_and_numbers
        SessionKind.Enum.GRAMMAR -> PcStringIds.pc_kind_grammar
        SessionKind.Enum.SPEAKING -> PcStringIds.pc_kind_speaking
        SessionKind.Enum.MATCHING -> PcStringIds.pc_kind_matching
        SessionKind.Enum.READING -> PcStringIds.pc_kind_reading
        SessionKind.Enum.LESSON_DICTATION -> PcStringIds.pc_kind_lesson_dictation
        SessionKind.Enum.VIDEO -> PcStringIds.pc_kind_video
        else -> PcStringIds.pc_kind_listening
    })

    /**
     * The write order must match the read order in Creator.createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type.name)
        dest.writeString(kind.name)
        dest.writeString(localizedName)
        // Booleans are stored as ints 1 or 0 and read back as != 0.
        dest.writeInt(if (isFinished) 1 else 0)
        dest.writeInt(stars)
        dest.writeInt(bestScore)
        dest.writeInt(if (firstGroupItem) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PCLessonModel> {
        /**
         * A null string fails the !! check, and an enum name that isn't recognized makes valueOf
         * throw.
         */
        override fun createFromParcel(source: Parcel): PCLessonModel = PCLessonModel(
                source.readString()!!,
                source.readString()!!,
                SessionType.Enum.valueOf(source.readString()!!),
                SessionKind.Enum.valueOf(source.readString()!!),
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0
        )

        override fun newArray(size: Int): Array<PCLessonModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PCLessonModel> = Creator()
    }
}
