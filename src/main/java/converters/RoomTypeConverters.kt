/*
 * Converts values Room cannot store directly into columns and back: string lists and report models
 * as Gson JSON, CourseStatus as its ordinal and VideoWorkPrivacy as its name. The status and
 * privacy readers fall back to a default instead of failing on an unknown stored value.
 */
package converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liulishuo.model.course.CourseStatus
import com.liulishuo.report.ScoreReportModel
import com.liulishuo.report.SentenceReportModel
import com.liulishuo.video_course.VideoWorkPrivacy

class RoomTypeConverters {

    /**
     * A null list is stored as an empty string, which jsonToStringList reads back as an empty
     * list, so null does not survive the round trip.
     */
    @TypeConverter
    fun listToJson(strings: List<String>?) = if (strings == null) "" else Gson().toJson(strings)

    /**
     * Stores the ordinal, so reordering the CourseStatus constants changes what already stored
     * rows mean.
     */
    @TypeConverter
    fun courseStatusToInt(status: CourseStatus) =
        status.ordinal

    @TypeConverter
    fun jsonToScoreReport(report: String?): ScoreReportModel? {
        if (report == null) return null
        return Gson().fromJson(report, ScoreReportModel::class.java)
    }

    @TypeConverter
    fun jsonToStringList(jsonString: String?): List<String> {
        if (jsonString == null || jsonString.isEmpty()) return arrayListOf()
        val typeToken = object : TypeToken<List<String>>() {}
        return Gson().fromJson<List<String>>(jsonString, typeToken.type)
    }

    @TypeConverter
    fun jsonToSentenceReports(reports: String?): List<SentenceReportModel>? {
        if (reports == null) return null
        return Gson().fromJson<List<SentenceReportModel>>(
            reports,
            TypeToken.getParameterized(List::class.java, SentenceReportModel::class.java).type
        )
    }

    @TypeConverter
    fun privacyToString(privacy: VideoWorkPrivacy?) = (privacy ?: VideoWorkPrivacy.UNKNOWN).name

    @TypeConverter
    fun intToCourseStatus(status: Int): CourseStatus {
        // An ordinal with no matching constant, such as 99, yields PUBLISHED rather than an
        // exception.
        return CourseStatus.values().firstOrNull { it.ordinal == status }
            // default course status if ordinal is invalid
            ?: CourseStatus.PUBLISHED
    }

    @TypeConverter
    fun scoreReportToJson(report: ScoreReportModel?) = if (report == null) null else Gson().toJson(report)

    @TypeConverter
    fun sentenceReportsToJson(reports: List<SentenceReportModel>?) = if (reports == null) null else Gson().toJson(reports)

    /**
     * A null key or a name matching no constant maps to UNKNOWN, which is also what
     * privacyToString stores for null.
     */
    @TypeConverter
    fun stringToPrivacy(key: String?): VideoWorkPrivacy = VideoWorkPrivacy.values().firstOrNull {
        it.name == key
    } ?: VideoWorkPrivacy.UNKNOWN
}
