/*
 * A region's English name, name, name code and numeric phone code.
 */
package com.liulishuo.russell.ui

data class RegionCode(
  val englishName: String,
  val name: String,
  val nameCode: String,
  val phoneCode: Int
)
