/*
 * Holds one unit of a course with its lessons, built from a Unit and Course or restored from a
 * Parcel. The secondary constructor looks up each lesson id in the course's indexed_lessons and
 * builds a LessonModel for it, which in turn builds its episodes, so one call creates the whole
 * unit tree. The Parcel layout is a null flag and a count, followed by each LessonModel's own
 * nested layout.
 */
package com.liulishuo.lingochamp.learn.model.course

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.lingochamp.Course
import com.liulishuo.lingochamp.Unit

data class UnitModel(
    var id: String,
    var courseId: String,
    var lessons: List<LessonModel>? = null
) : Parcelable {
    constructor(
        pbUnit: Unit,
        course: Course
    ) : this(
        id = pbUnit.resource_id,
        courseId = course.resource_id
    ) {
        // index is the position in lesson_ids, taken before unknown ids are removed, so indexes
        // can have gaps. For ids [x, y, z] with y missing, the lessons get indexes 0 and 2.
        lessons = pbUnit.lesson_ids
            .mapIndexed { index, lessonId ->
                course.indexed_lessons[lessonId]?.let {
                    LessonModel(
                        pbLesson = it,
                        pbUnit = pbUnit,
                        pbCourse = course,
                        index = index
                    )
                }
            }
            .mapNotNull { it }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(courseId)
        // The 0/1 flag separates a null lessons list from an empty one.
        if (lessons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val lessonList = lessons
            parcel.writeInt(lessonList?.size ?: 0)
            lessonList?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitModel> = Creator()
    }

    class Creator : Parcelable.Creator<UnitModel> {
        override fun createFromParcel(parcel: Parcel): UnitModel {
            return UnitModel(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Each lesson reads its full nested layout, including episodes and finish
                    // list, so any change to LessonModel's parcel format shifts every read after
                    // it.
                    mutableListOf<LessonModel>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(LessonModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UnitModel?> {
            return arrayOfNulls(size)
        }
    }
}
