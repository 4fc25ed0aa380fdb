/*
 * Holds one lesson of a course as a mutable, parcelable model. It is built either from the Lesson,
 * Unit and Course objects or by reading it back from a Parcel. The secondary constructor copies
 * the lesson's fields, then resolves its episode ids against the course's indexed episodes and
 * builds an EpisodeModel for each. writeToParcel and Creator.createFromParcel must keep the same
 * field order, with presence flags and counts written before nested lists.
 */
package com.liulishuo.lingochamp.learn.model.course

import android.os.Parcel
import android.os.Parcelable
import app.course.data.AudioPathBuilder
import com.liulishuo.lingochamp.Course
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.Lesson
import com.liulishuo.lingochamp.Unit
import java.io.File

data class LessonModel(
    var id: String,
    var courseId: String,
    var unitId: String,
    var title: String,
    var localizedTitle: String?,
    var description: String?,
    var imageUrl: String?,
    var packageUrl: String?,

    var episodes: List<EpisodeModel>? = null,
    var isTopSelect: Boolean = false,
    var isLock: Boolean = true,
    var score: Int = 0,
    val index: Int = 0,
    var isFinish: Boolean = false,
    var lessonFinishList: List<LessonFinishModel> = ArrayList()
) : Parcelable {
    /**
     * Takes the first episode whose id equals episodeId and returns the id of that episode's first
     * activity. Returns "" when episodes is null, no episode matches, it has no activities, or
     * that id is null.
     */
    fun getActivityId(episodeId: String?): String {
        return episodes?.firstOrNull {
            it.id == episodeId
        }?.let {
            it.activities?.getOrNull(0)?.id
        }
            ?: ""
    }

    /**
     * With several episodes of the same type, list order decides which one is returned; null when
     * episodes is null or none matches.
     */
    fun getEpisode(episodeType: EpisodeType.Enum): EpisodeModel? {
        return episodes?.filter {
            it.type == episodeType
        }?.firstOrNull()
    }

    constructor(
        pbLesson: Lesson,
        pbUnit: Unit,
        pbCourse: Course,
        index: Int
    ) : this(
        id = pbLesson.resource_id,
        courseId = pbCourse.resource_id,
        unitId = pbUnit.resource_id,
        title = pbLesson.title,
        localizedTitle = pbLesson.localized_title,
        description = pbLesson.description,
        imageUrl = pbLesson.image_url,
        packageUrl = pbLesson.package_url,
        index = index
    ) {
        // Computed once and shared by every episode of this lesson; a trailing separator is
        // appended to the path AudioPathBuilder returns.
        val lessonRecordFolderPath = AudioPathBuilder.recordFilePath(
            courseId = courseId,
            lessonId = id,
            name = packageUrl
        ) + File.separator

        // Ids missing from indexed_episodes are dropped without error, so episodes can be shorter
        // than episode_ids while keeping their order. For example, ids [a, b, c] with b unknown
        // give two episodes, a then c.
        episodes = pbLesson.episode_ids
            .mapNotNull {
                pbCourse.indexed_episodes[it]
            }
            .map {
                EpisodeModel(
                    pbEpisode = it,
                    courseId = courseId,
                    unitId = unitId,
                    lessonId = id,
                    lessonFolderPath = lessonRecordFolderPath,
                    pbCourse = pbCourse
                )
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(courseId)
        parcel.writeString(unitId)
        parcel.writeString(title)
        parcel.writeString(localizedTitle)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(packageUrl)
        // A 0/1 flag separates a null episode list from an empty one, so Creator can restore null.
        // The var is copied to a local before its size and items are written.
        if (episodes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val episodeList = episodes
            parcel.writeInt(episodeList?.size ?: 0)
            episodeList?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Booleans are stored as 1/0 ints; each write must line up with a read in
        // createFromParcel.
        parcel.writeInt(if (isTopSelect) 1 else 0)
        parcel.writeInt(if (isLock) 1 else 0)
        parcel.writeInt(score)
        parcel.writeInt(index)
        parcel.writeInt(if (isFinish) 1 else 0)
        val lessonFinishModelList = lessonFinishList
        // lessonFinishList is non-null, so only its size precedes the entries, with no presence
        // flag.
        parcel.writeInt(lessonFinishModelList.size)
        lessonFinishModelList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonModel> = Creator()
    }

    class Creator : Parcelable.Creator<LessonModel> {
        override fun createFromParcel(parcel: Parcel): LessonModel {
            // Reads fields in exactly the order writeToParcel wrote them. The first four strings
            // back non-null properties, so they are asserted with !!.
            return LessonModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The element count is read only after the flag was non-zero, matching the
                    // write side, which writes the count only in that branch.
                    mutableListOf<EpisodeModel>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(EpisodeModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                mutableListOf<LessonFinishModel>().apply {
                    (0 until parcel.readInt()).forEach { _ ->
                        add(LessonFinishModel.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Required by Parcelable.Creator; the returned array holds only nulls.
         */
        override fun newArray(size: Int): Array<LessonModel?> {
            return arrayOfNulls(size)
        }
    }
}
