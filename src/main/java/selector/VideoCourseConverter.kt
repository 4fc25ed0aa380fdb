/*
 * Turns a VideoCourse server response into a VideoCourseModel, replacing nulls read through ?: or
 * orEmpty with an empty string, zero, false or an UNKNOWN enum value. The dialogue sentences of
 * all activities are flattened into one list. Each sentence gets a local scorer file path under
 * the course's download folder, and the list is sorted by start time with StartTimeComparator.
 * Some values, such as preview and dub state, are fixed defaults rather than read from the
 * response.
 */
package selector

import app.config4.AdminConfigHolder
import com.liulishuo.lingochamp.videocourse.model.CopyRightModel
import com.liulishuo.lingochamp.videocourse.model.VideoAlbumModel
import com.liulishuo.lingochamp.videocourse.model.VideoCourseDubStateModel
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.model.VideoCourseResourceModel
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceRecordModel
import com.liulishuo.lingochamp.videocourse.model.YoutubeVideoSourceModel
import com.liulishuo.lingochamp.videocourse.utils.VideoCourseFilePaths
import com.liulishuo.video_course.VideoCourse
import com.liulishuo.video_course.content.State
import com.liulishuo.video_course.content.VideoCourse.VideoSourceKind
import java.io.File

object VideoCourseConverter {

    /**
     * A response without a course yields a default VideoCourseModel, and none of the fields below
     * are read.
     */
    fun convert(responseCourse: VideoCourse): VideoCourseModel {
        val course = responseCourse.course ?: return VideoCourseModel()
        // Each activity contributes its dialogue's sentences, or an empty list when it has none;
        // when activity itself is null the whole chain is null and sentences falls back to an
        // empty list.
        val sentences = course.activity?.values?.map {
            it.video_dialogue?.sentences ?: mutableListOf()
        }?.flatten()?.toList()?.map {
            // The zip URL is read again for every sentence and selects the download folder; the
            // sentence's scorer_filename is appended after a path separator, so a folder /x/c1 and
            // a scorer file a.dat give /x/c1/a.dat where the separator is /.
            val resourceUrl = course.resource.zip_url.orEmpty()
            val realPath = VideoCourseFilePaths.getDownloadFilePath(course.id, resourceUrl) + File.separator + it.scorer_filename
            // A missing id or text becomes an empty string and a missing time becomes 0, so a
            // sentence without start_at_ms sorts ahead of every timed one; each sentence gets its
            // own new record model.
            VideoSentenceModel(
                    it.id.orEmpty(),
                    it.text.orEmpty(),
                    it.localized_text.orEmpty(),
                    it.start_at_ms ?: 0,
                    it.end_at_ms ?: 0,
                    it.spoken_text.orEmpty(),
                    realPath,
                    VideoSentenceRecordModel()
            )
        }?.sortedWith(StartTimeComparator()) ?: mutableListOf()

        // True when either the admin config flag or the course suggestion asks for the iframe; a
        // null suggestion value counts as false.
        val needForceIframe = if (AdminConfigHolder.getBoolean2("admin.bool.use_iframe") ||
                course.suggestion.force_using_ytb_iframe == true) true else false

        // playCount and videoWorkExists come from the outer response rather than the course,
        // albumID and album.id hold the same value, previewEnabled is always false, and
        // dubStateModel is always a new default.
        return VideoCourseModel(
                id = course.id.orEmpty(),
                title = course.title.orEmpty(),
                localizedTitle = course.localized_title.orEmpty(),
                levelId = course.level?.id.orEmpty(),
                localizedLevelId = course.level?.localized_id.orEmpty(),
                state = course.state ?: State.UNKNOWN_STATE,
                videoDurationMs = course.video_duration_ms ?: 0,
                albumID = course.album?.id.orEmpty(),
                resource = VideoCourseResourceModel(
                        course.resource?.zip_url.orEmpty(),
                        course.resource?.video_url.orEmpty(),
                        course.resource?.bg_audio_url.orEmpty()
                ),
                sententces = sentences,
                sourceKind = course.kind ?: VideoSourceKind.UNKNOWN,
                youtubeVideoSource = YoutubeVideoSourceModel(
                        course.channel.title,
                        course.channel.cover_url,
                        course.channel.localized_title,
                        course.youtube_video_source?.snippet_end_at_ms ?: 0,
                        course.youtube_video_source?.snippet_start_at_ms ?: 0,
                        course.youtube_video_source?.video_snippet_url.orEmpty(),
                        course.youtube_video_source?.youtube_video_id.orEmpty()
                ),
                copyRight = CopyRightModel(
                        course.copy_right?.content.orEmpty(),
                        course.copy_right?.original_video_url.orEmpty()
                ),
                previewEnabled = false,
                forceUsingYtbIframe = needForceIframe,
                playCount = responseCourse.play_count ?: 0,
                videoWorkExists = responseCourse.video_work_exists ?: false,
                versionTimestampUsec = course.version_timestamp_usec ?: 0,
                album = VideoAlbumModel(
                        course.album?.channel_id.orEmpty(),
                        course.album?.cover_url.orEmpty(),
                        course.album?.description.orEmpty(),
                        course.album?.id.orEmpty(),
                        course.album?.localized_description.orEmpty(),
                        course.album?.localized_title.orEmpty(),
                        course.album?.title.orEmpty()
                ),
                coverUrl = course.cover_url.orEmpty(),
                dubStateModel = VideoCourseDubStateModel()
        )
    }

    /**
     * Orders sentences by ascending startAtMs; because sortedWith is stable, sentences with equal
     * start times keep the order in which the activities and dialogues listed them.
     */
    class StartTimeComparator : Comparator<VideoSentenceModel> {
        override fun compare(first: VideoSentenceModel, second: VideoSentenceModel): Int =
                compareValues(first.startAtMs, second.startAtMs)
    }
}
