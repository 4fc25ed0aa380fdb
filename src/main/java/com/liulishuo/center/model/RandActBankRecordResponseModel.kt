/*
 * Wraps a single optional record that starts null and can be reassigned.
 */
package com.liulishuo.center.model

data class RandActBankRecordResponseModel(
    var record: ActBankRecordModel? = null
)
