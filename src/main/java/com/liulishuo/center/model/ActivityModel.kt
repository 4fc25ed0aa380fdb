/*
 * Holds an activity's data and reports whether an ongoing activity is currently within its time
 * window.
 */
package com.liulishuo.center.model

//an entity that represents an activity
data class ActivityModel(
  var code: String = "",
  var name: String = "",
  var bizKind: BizKind? = null,
  var actStartAt: Long = 0,
  var actEndAt: Long = 0,
  var activityState: ActState = ActState.UNKNOWN_ACT_STATE,
  var awardRulePkg: AwardRulePackageModel? = null,
  var createdAt: Long = 0,
  var updatedAt: Long = 0,
  var actKind: ActKind = ActKind.UNKNOWN
) {
  fun isEffective(): Boolean {
    if (activityState == ActState.ONGOING) {
      // Current time is taken in epoch seconds, so actStartAt and actEndAt must be seconds; both
      // ends are inclusive, e.g. start 100, end 200, now 200 yields true.
      val now = (System.currentTimeMillis() / 1000)
      return (actStartAt <= now && now <= actEndAt)
    }
    return false
  }
}
