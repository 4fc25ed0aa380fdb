/*
 * Builds a parcelable sentence record from one of three kinds of protobuf course content: a
 * teaching item, a speaking item, or a role-play speaker. Each asset path is made by joining a
 * filename onto a resource folder prefix. A role-play speaker refers to its picture and audio by
 * resource id, so the matching entries are looked up in a shared asset bundle. The record moves
 * between Android components through a Parcel, so the write order and the read order must match.
 */
package com.liulishuo.model.course

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.liulishuo.core_course.PBAsset
import com.liulishuo.core_course.PBAudio
import com.liulishuo.core_course.PBPicture
import com.liulishuo.core_course.RolePlay
import com.liulishuo.core_course.Speaking
import com.liulishuo.core_course.Teaching

data class SentenceModel(
        var id: String = "",
        var activityId: String = "",
        var text: String? = null,
        var localizedText: String? = null,
        var spokenText: String? = null,
        var picturePath: String? = null,
        var roleAvatarPath: String? = null,
        var roleType: Int = -1,
        var audioPath: String? = null,
        var scorerModelPath: String? = null,
        var audioDuration: Int = 0
) : Parcelable {

    /**
     * A picture or audio path stays null when the teaching item has no such asset or no filename.
     * Paths are plain string joins, so resFolderPath must already end with any separator it needs.
     */
    constructor(pbTeaching: Teaching, resFolderPath: String, activityId: String) : this() {
        text = pbTeaching.text
        localizedText = pbTeaching.localized_text
        picturePath = pbTeaching.picture?.filename?.let {
            "$resFolderPath$it"
        }
        audioPath = pbTeaching.audio?.filename?.let {
            "$resFolderPath$it"
        }
        // The duration is multiplied by 1000, and a missing one gives 0. For example, a duration
        // of 4 becomes 4000.
        audioDuration = (pbTeaching.audio?.duration ?: 0) * 1000
        this.activityId = activityId
    }

    constructor(pbSpeaking: Speaking, resFolderPath: String, activityId: String) : this() {
        text = pbSpeaking.text
        localizedText = pbSpeaking.localized_text
        // Every audio-derived field, id included, is set only when audio is present. Otherwise id
        // stays empty and the paths stay null.
        pbSpeaking.audio?.let {
            spokenText = it.spoken_text
            id = it.resource_id ?: ""
            audioPath = "$resFolderPath${it.filename}"
            scorerModelPath = "$resFolderPath${it.scorer_filename}"
            audioDuration = (it.duration ?: 0) * 1000
        }
        this.activityId = activityId
    }

    constructor(pbSpeaker: RolePlay.Speaker, pbAsset: PBAsset, resFolderPath: String, activityId: String) : this() {
        text = pbSpeaker.text
        id = pbSpeaker.audio_id ?: ""
        spokenText = pbSpeaker.spoken_text
        // Without a speaker, roleType keeps its default of -1.
        roleType = pbSpeaker.speaker_role.toInt()
        // Both lookups return null for an empty id or an empty list, which leaves the matching
        // paths null. This constructor never sets audioDuration, so it stays 0.
        findPicture(pbSpeaker.speaker_picture_id, pbAsset.pictures)?.let {
            roleAvatarPath = "$resFolderPath${it.filename}"
        }
        findAudio(pbSpeaker.audio_id, pbAsset.audios)?.let {
            audioPath = "$resFolderPath${it.filename}"
            scorerModelPath = "$resFolderPath${it.scorer_filename}"
        }
        this.activityId = activityId
    }

    /**
     * Scans the list in order and returns the first entry whose resource_id equals the given id.
     * When ids repeat, the earliest entry wins.
     */
    private fun findAudio(resourceId: String?, audios: List<PBAudio>?): PBAudio? {
        if (!TextUtils.isEmpty(resourceId) && !audios.isNullOrEmpty()) {
            audios!!.forEach {
                if (it.resource_id == resourceId) return it
            }
        }
        return null
    }

    private fun findPicture(resourceId: String?, pictures: List<PBPicture>?): PBPicture? {
        if (!TextUtils.isEmpty(resourceId) && !pictures.isNullOrEmpty()) {
            pictures!!.forEach {
                if (it.resource_id == resourceId) return it
            }
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the constructor arguments in createFromParcel exactly. The two ints,
     * roleType and audioDuration, are the 8th and 11th values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(activityId)
            writeString(text)
            writeString(localizedText)
            writeString(spokenText)
            writeString(picturePath)
            writeString(roleAvatarPath)
            writeInt(roleType)
            writeString(audioPath)
            writeString(scorerModelPath)
            writeInt(audioDuration)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceModel> = Creator()
    }

    class Creator : Parcelable.Creator<SentenceModel> {
        override fun createFromParcel(p: Parcel): SentenceModel {
            return SentenceModel(
                    p.readString(),
                    p.readString(),
                    p.readString(),
                    p.readString(),
                    p.readString(),
                    p.readString(),
                    p.readString(),
                    p.readInt(),
                    p.readString(),
                    p.readString(),
                    p.readInt()
            )
        }

        override fun newArray(size: Int): Array<SentenceModel?> {
            return arrayOfNulls(size)
        }
    }
}
