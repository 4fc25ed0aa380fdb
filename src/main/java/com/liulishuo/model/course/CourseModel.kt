/*
 * Describes one course as a Room row in table "course", as a Gson-readable JSON object whose
 * "resourceId" becomes the key id, and as a Parcelable that can be passed between Android
 * components. Room builds rows through the no-argument constructor and then fills the properties,
 * while other code and the parcel Creator use the full constructor. writeToParcel and
 * Creator.createFromParcel must handle the same fourteen values in the same order. equals and
 * hashCode use the same ten fields and leave out pbString, courseETag, topicName and levelId, so
 * two models that differ only in those four fields are equal.
 */
package com.liulishuo.model.course

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName as JsonFieldName

@Entity(tableName = "course")
class CourseModel @Ignore constructor(
    @PrimaryKey
    @field:JsonFieldName("resourceId")
    var id: String,
    var title: String? = null,
    var localizedTitle: String? = null,
    var localizedDescription: String? = null,
    var localizedLevel: String? = null,
    // course cover image url.
    var coverUrl: String? = null,
    var totalLessonsCount: Int = 0,
    var isFree: Boolean = true,
    var pbString: String? = null,
    var courseETag: String? = null,
    var status: CourseStatus = CourseStatus.PUBLISHED,
    // tags such as "Top Select".
    var tags: List<String>? = null,
    var topicName: String? = null,
    var levelId: String? = null
) : Parcelable {

    /**
     * Starts with an empty id, and every other property keeps its default until Room or the caller
     * sets it.
     */
    constructor() : this("")

    /**
     * Falls back to title only when localizedTitle is null, so an empty localizedTitle is still
     * returned.
     */
    val UILocalizedTitle: String?
        get() = if (localizedTitle == null) {
            title
        } else localizedTitle

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(localizedTitle)
        out.writeString(localizedDescription)
        out.writeString(localizedLevel)
        out.writeString(coverUrl)
        out.writeInt(totalLessonsCount)
        // isFree is written as 1 or 0, and on reading any non-zero value counts as true.
        out.writeInt(if (isFree) 1 else 0)
        out.writeString(pbString)
        out.writeString(courseETag)
        // Status is written by its enum name, so a name that no longer matches a CourseStatus
        // constant makes valueOf throw on read.
        out.writeString(status.name)
        out.writeStringList(tags)
        out.writeString(topicName)
        out.writeString(levelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass instead of using an is check means a subclass instance never equals
        // a plain CourseModel.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as CourseModel
        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (localizedTitle != other.localizedTitle) {
            return false
        }
        if (localizedDescription != other.localizedDescription) {
            return false
        }
        if (localizedLevel != other.localizedLevel) {
            return false
        }
        if (coverUrl != other.coverUrl) {
            return false
        }
        if (totalLessonsCount != other.totalLessonsCount) {
            return false
        }
        if (isFree != other.isFree) {
            return false
        }
        if (status != other.status) {
            return false
        }
        return if (tags != other.tags) {
            false
        } else true
    }

    /**
     * Combines the same ten fields as equals using the 31 multiplier, with a null field adding 0,
     * so equal models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (localizedTitle?.hashCode() ?: 0)
        result =
            31 * result + (localizedDescription?.hashCode() ?: 0)
        result = 31 * result + (localizedLevel?.hashCode() ?: 0)
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + totalLessonsCount
        result = 31 * result + isFree.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }


    /**
     * Requires an exact, case-sensitive "Top Select" entry in tags, and null tags give false.
     */
    fun isTopSelectCourse(): Boolean {
        return tags?.contains(TAG_TOP_SELECT_COURSE) ?: false
    }

    class Creator : Parcelable.Creator<CourseModel> {
        override fun createFromParcel(parcel: Parcel): CourseModel {
            // Reads the values in the exact order writeToParcel wrote them, and a null id makes
            // the !! throw.
            return CourseModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                CourseStatus.valueOf(parcel.readString()!!),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CourseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val TAG_TOP_SELECT_COURSE = "Top Select"

        @JvmField
        val CREATOR: Parcelable.Creator<CourseModel> = Creator()
    }
}
