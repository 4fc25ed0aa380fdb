/*
 * All three settings are nullable and start null, so unset differs from false or zero.
 */
package com.liulishuo.model.common

data class SettingsModel(
    var studyDailyRemind: Boolean? = null,
    var studyDailyRemindAt: Int? = null,
    var levelId: String? = null
)
