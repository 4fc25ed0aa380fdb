/*
 * Holds a replaceable list of levels, starting as a new empty list when none is passed.
 */
package com.liulishuo.model.user

import java.util.ArrayList

data class MetadataUserLevelsModel(
        var levels: ArrayList<LevelModel> = ArrayList()
)
