/*
 * Mutable holder for a list of UserMatrixModel entries, empty by default.
 */
package com.liulishuo.center.model

data class GetuserMatrixResponseModel(
  var userMatrix: List<UserMatrixModel> = emptyList()
)
