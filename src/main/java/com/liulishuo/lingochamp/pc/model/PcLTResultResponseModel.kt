/*
 * Immutable level test result with score, result number, creation time and untyped parts.
 */
package com.liulishuo.lingochamp.pc.model

data class PcLTResultResponseModel(
        val id: String,
        val levelIndex: Int,
        val resultNum: Int,
        val score: Int,
        val createdAt: Long,
        val parts: List<Any>
)
