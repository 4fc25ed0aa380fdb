/*
 * Pairs a category list with a map from string keys to tag lists; both default to empty.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VideoCategoryResponseModel(
        val categories: ArrayList<CategoryModel> = ArrayList(),
        val categoryTags: Map<String, TagListModel> = emptyMap()
)
