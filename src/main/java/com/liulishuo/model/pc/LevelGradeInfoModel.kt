/*
 * Groups a mutable list of GradeModel entries under one type string.
 */
package com.liulishuo.model.pc

data class LevelGradeInfoModel(
    var type: String,
    var gradeList: MutableList<GradeModel>
)
