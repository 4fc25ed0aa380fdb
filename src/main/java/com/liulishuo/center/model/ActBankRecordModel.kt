package com.liulishuo.center.model

/**
 * Holder's act bank point get record.
 */
data class ActBankRecordModel(
        // 小红点消息 Tag
        var tag: ActBankRecordTag = ActBankRecordTag.ACT_BANK_RECORD_UNKNOWN,
        // 显示文案
        var description: String = "",
        // 点数获得时间
        var createdAt: Long = 0
)
