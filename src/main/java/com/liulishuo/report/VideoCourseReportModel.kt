package com.liulishuo.report

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.config3.AppConfig2
import com.liulishuo.video_course.VideoWorkPrivacy
import java.io.Serializable

/**
 * 视频课作业上传实体类
 */
@Entity(tableName = "vc_upload_v2")
data class VideoCourseReportModel(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,//自增主键
    var courseId: String = "",//课id
    var version: String = AppConfig2.platformToken,//平台信息
    var title: String = "",
    var localizedTitle: String = "",
    var sentences: List<SentenceReportModel>? = null,//句子评分信息
    var scoreReport: ScoreReportModel = ScoreReportModel(),//评分总结以及内容信息

    @Ignore
    var sentenceWords: List<Map<String, Any>>? = null,


    var videoUrl: String = "",//视频地址
    var vttUrl: String = "",//字幕地址
    var score: Int = 0,//评分
    var duration: Int = 0,
    var privacy: VideoWorkPrivacy = VideoWorkPrivacy.UNKNOWN,
    var sharedUid: String? = null,//分享视频UID

    var videoPath: String = "",//原始视频文件路径
    var vttPath: String = "",//原始vtt文件路径

    //视频上传状态记录
    var status: Int = 2,
    var uploadTimeMs: Long = System.currentTimeMillis(),
    //视频封面
    var coverUrl: String = "",

    var levelLocalizedId: String = "",
    var source: String = "",

    ) : Serializable
