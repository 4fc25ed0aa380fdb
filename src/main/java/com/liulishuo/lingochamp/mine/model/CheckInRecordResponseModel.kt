/*
 * A page of check-in records with a total count and current page.
 */
package com.liulishuo.lingochamp.mine.model

data class CheckInRecordResponseModel(
        val total: Int,
        val currentPae: Int,
        val data: List<CheckInRecordModel>
)
