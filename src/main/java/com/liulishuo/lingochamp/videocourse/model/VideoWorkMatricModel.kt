package com.liulishuo.lingochamp.videocourse.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.liulishuo.video_course.VideoWorkReportModel
import com.google.gson.annotations.Expose

/**
 * Stored in vc_matric. Room assigns id on insert while it is still 0.
 */
@Entity(tableName = "vc_matric")
class VideoWorkMatricModel {

    @Expose(serialize = false, deserialize = false)
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var integrity: Float = 0f

    var workReport: VideoWorkReportModel? = null

    @Expose(serialize = false, deserialize = false)
    var courseId: String = ""

    @Expose(serialize = false, deserialize = false)
    var uploadWorkId: Long? = 0L
}
