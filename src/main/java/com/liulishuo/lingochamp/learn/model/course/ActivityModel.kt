/*
 * Describes one lesson activity and the sentences it holds, and lets it travel between Android
 * components as a Parcelable. The secondary constructor builds it from an Activity and sets the
 * sentence field that matches the activity type. writeToParcel and CREATOR must keep the same
 * field order, because a parcel carries no field names and is read back strictly in sequence.
 */
package com.liulishuo.lingochamp.learn.model.course

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.Activity
import com.liulishuo.model.course.SentenceModel

data class ActivityModel(
        val id: String,
        val courseId: String,
        val unitId: String,
        val lessonId: String,
        val lessonFolderPath: String,
        val type: ActivityType.Enum,
        var teachingSentence: SentenceModel? = null,
        var speakingSentence: SentenceModel? = null,
        var rolePlaySentences: List<SentenceModel>? = null
) : Parcelable {
  /**
   * Teaching and speaking count one each when present, and the role-play list adds its size. For
   * example, a speaking sentence plus three role-play sentences gives 4, and an activity with no
   * sentences gives 0.
   */
  val sentenceCount: Int
    get() = (if (teachingSentence != null) 1 else 0) +
            (if (speakingSentence != null) 1 else 0) +
            (rolePlaySentences?.size ?: 0)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ActivityModel> = object : Parcelable.Creator<ActivityModel> {
      override fun createFromParcel(parcel: Parcel): ActivityModel {
        return ActivityModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ActivityType.Enum.valueOf(parcel.readString()),
                parcel.readParcelable<SentenceModel>(ActivityModel::class.java.classLoader),
                parcel.readParcelable<SentenceModel>(ActivityModel::class.java.classLoader),
                // a 0 flag marks a null list, otherwise the size follows
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                  ArrayList<SentenceModel>(size).apply {
                    for (index in 0 until size) {
                      add(parcel.readParcelable(ActivityModel::class.java.classLoader))
                    }
                  }
                }
        )
      }

      override fun newArray(size: Int): Array<ActivityModel?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Sets at most one sentence field, chosen by the activity type. Any other type leaves all three
   * fields null, so sentenceCount is 0.
   */
  constructor(pbActivity: Activity, courseId: String, unitId: String, lessonId: String, lessonFilePath: String) :
          this(pbActivity.resource_id, courseId, unitId, lessonId, lessonFilePath, pbActivity.type) {
    when (pbActivity.type) {
      ActivityType.Enum.TEACHING -> teachingSentence = SentenceModel(pbActivity.teaching, lessonFolderPath, id)
      ActivityType.Enum.SPEAKING -> speakingSentence = SentenceModel(pbActivity.speaking, lessonFolderPath, id)
      ActivityType.Enum.ROLE_PLAY -> {
        // Each speaker becomes one sentence, and all of them share the activity's asset.
        rolePlaySentences = pbActivity.role_play.speaker.map {
          SentenceModel(it, pbActivity.asset, lessonFolderPath, id)
        }
      }
      else -> {
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(id)
      writeString(courseId)
      writeString(unitId)
      writeString(lessonId)
      writeString(lessonFolderPath)
      writeString(type.name)
      writeParcelable(teachingSentence, flags)
      writeParcelable(speakingSentence, flags)
      // A null list writes only a 0 flag. Otherwise the code writes 1, then the size, then each
      // sentence, so two sentences are written as 1, 2, s1, s2. An empty list writes 1, 0 and is
      // read back as empty rather than null.
      rolePlaySentences?.let {
        writeInt(1)
        writeInt(it.size)
        it.forEach { sentence -> writeParcelable(sentence, flags) }
      } ?: writeInt(0)
    }
  }
}
