/*
 * Room entity for the vc_upload table, one row per upload: local video and subtitle paths sit
 * beside their remote URLs and course metadata, and an id of 0 lets Room assign one on insert.
 */
package com.liulishuo.video_course

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vc_upload")
data class WorkUploadModel(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var courseId: String = "",
    var videoPath: String = "",
    var vttPath: String = "",
    var stringRecordSentence: String = "[]",
    var score: Int = 0,
    var duration: Int = 0,
    var videoUrl: String = "",
    var vttUrl: String = "",
    var uploadTimeMs: Long = System.currentTimeMillis(),
    var status: Int = STATUS_UPLOADING,
    var coverUrl: String = "",
    var localizedTitle: String = "",
    var levelLocalizedId: String = "",
    var source: String = "",
    var title: String = "",
    var privacy: String = ""
) {
    /**
     * Values for status; a new row starts at STATUS_UPLOADING.
     */
    companion object {
        const val STATUS_FAILED = 1
        const val STATUS_UPLOADING = 2
        const val STATUS_SUCCESS = 3
    }
}
