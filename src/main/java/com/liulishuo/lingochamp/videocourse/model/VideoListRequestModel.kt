/*
 * Query for one page of video courses, with optional tag, level and category filters and a sort
 * order.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VideoListRequestModel(
    val page: Int,
    val pageSize: Int,
    val tagId: List<String>? = null,
    val levelId: List<String>? = null,
    val categoryId: List<String>? = null,
    val sort: Sort = Sort.RANDOM,
)
