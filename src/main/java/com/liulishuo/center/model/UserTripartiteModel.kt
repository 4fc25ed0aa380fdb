/*
 * Immutable result holding a nullable success string and a nullable list of TripartiteInfoModel
 * conditions.
 */
package com.liulishuo.center.model

data class UserTripartiteModel(
    val success: String?,
    val conditions: List<TripartiteInfoModel>?
)
