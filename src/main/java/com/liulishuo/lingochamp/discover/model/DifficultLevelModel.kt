/*
 * Pairs a level id with its localized id, both defaulting when omitted.
 */
package com.liulishuo.lingochamp.discover.model

data class DifficultLevelModel(
  val id: String = "",
  val localizedId: String = "",
)
