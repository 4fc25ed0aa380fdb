package com.liulishuo.video_course

/**
 * GetWorkReport 返回类型
 */
data class GetWorkReportResponseModel(
  val workReport: VideoWorkReportModel? = null,
)
