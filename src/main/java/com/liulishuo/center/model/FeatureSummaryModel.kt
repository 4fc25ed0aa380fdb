/*
 * Plain, non-serializable set of ten feature flags, all false by default. The last three can be
 * reassigned after construction, while the rest are read-only.
 */
package com.liulishuo.center.model

data class FeatureSummaryModel(
  val videoCourseShare: Boolean = false,
  val lingoGroupAccess: Boolean = false,
  val notificationList: Boolean = false,
  val notificationState: Boolean = false,
  val homeExperiment: Boolean = false,
  val showAlixEntrance: Boolean = false,
  val beAccess: Boolean = false,
  var libraAccess: Boolean = false,
  var pcGlossaryEntrance: Boolean = false,
  var chatEntrance: Boolean = false
)
