/*
 * Builds an episode from Episode and Course messages, resolving its activity group ids into
 * ActivityModel lists through the course's indexed maps, and carries it across Android Parcels.
 * writeToParcel and Creator.createFromParcel must keep one field order: five strings, the type's
 * enum name, a presence flag, then a count and each activity. sentenceCount adds up the
 * activities' own counts.
 */
package com.liulishuo.lingochamp.learn.model.course

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.lingochamp.Course
import com.liulishuo.lingochamp.Episode
import com.liulishuo.lingochamp.EpisodeType

data class EpisodeModel(val id: String,
                        val courseId: String,
                        val unitId: String,
                        val lessonId: String,
                        val lessonFolderPath: String,
                        val type: EpisodeType.Enum,
                        var activities: List<ActivityModel>? = null) : Parcelable{


    /**
     * Group ids missing from indexed_activity_groups and activity ids missing from
     * indexed_activities are skipped without error. Order follows the groups, then the activities
     * within each group: groups [g1, g2] with g1 -> [a1, a2] and g2 absent give [a1, a2].
     */
    constructor(pbEpisode: Episode,
                courseId: String,
                unitId: String,
                lessonId: String,
                lessonFolderPath: String,
                pbCourse: Course) :
            this(pbEpisode.resource_id, courseId, unitId, lessonId, lessonFolderPath, pbEpisode.type) {


        val activityList = mutableListOf<ActivityModel>()

        pbEpisode.activity_group_ids.forEach {

            pbCourse.indexed_activity_groups[it]?.activity_ids?.forEach {

                pbCourse.indexed_activities[it]?.let { pbActivity ->
                    activityList.add(ActivityModel(pbActivity, courseId, unitId, lessonId, lessonFolderPath))
                }

            }
        }
        // After this constructor activities is never null, though it may be empty.
        this.activities = activityList
    }

    override fun describeContents() = 0


    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(id)
        out.writeString(courseId)
        out.writeString(unitId)
        out.writeString(lessonId)
        out.writeString(lessonFolderPath)
        // Creator rebuilds the type with valueOf, which throws if this name has no matching
        // constant.
        out.writeString(type.name)

        // The 0/1 flag keeps null apart from empty: an empty list writes 1 then size 0.
        if (activities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(activities!!.size)
            for (item in activities!!) {
                item.writeToParcel(out, flags)
            }
        }

    }

    /**
     * Null activities yields 0.
     */
    val sentenceCount: Int
        get() {
            var count = 0
            if (activities != null) {
                for (i in activities!!.indices) {
                    count += activities!![i].sentenceCount
                }
            }
            return count
        }

    class Creator : Parcelable.Creator<EpisodeModel> {
        override fun createFromParcel(parcel: Parcel): EpisodeModel {
            // The !! reads rely on writeToParcel having written non-null strings in this order.
            val id = parcel.readString()!!
            val cid = parcel.readString()!!
            val uid = parcel.readString()!!
            val lid = parcel.readString()!!
            val lessonFolderPath = parcel.readString()!!
            val type = EpisodeType.Enum.valueOf(parcel.readString()!!)
            var activities: MutableList<ActivityModel>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                activities = ArrayList(count)
                // With count 0 the range is empty, so an empty list comes back empty, not null.
                for (i in 0..count - 1) {
                    activities.add(ActivityModel.CREATOR.createFromParcel(parcel))
                }
            }
            return EpisodeModel(id, cid, uid, lid, lessonFolderPath, type, activities)
        }

        override fun newArray(size: Int): Array<EpisodeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<EpisodeModel> = Creator()
    }
}
