/*
 * Carries lists of product tags and business types, either of which may be null.
 */
package com.liulishuo.center.model

data class TripartiteInfoModel(
    val bizProductTags: List<String>?,
    val bizTypes: List<String>?
)
