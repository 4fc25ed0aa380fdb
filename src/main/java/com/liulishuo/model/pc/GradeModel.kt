/*
 * Pairs a numeric level with its grade label; both fields are mutable.
 */
package com.liulishuo.model.pc

data class GradeModel(
    var level: Int,
    var grade: String
)
