/*
 * Wraps a mutable list of tags that has no default and must be supplied.
 */
package com.liulishuo.lingochamp.videocourse.model

data class TagListModel (
    val tags: ArrayList<TagModel>
)
