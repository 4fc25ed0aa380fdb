/*
 * Holds one shared, user-tagged store of the full level list as a single serialized object. Reads
 * give an empty list when nothing is stored, and a failed write is printed and dropped, so callers
 * never see it.
 */
package com.liulishuo.lingochamp.pc.util

import account.UserTaggedPrefs
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import java.io.IOException

class PcLevelListCache : UserTaggedPrefs("lc.pc.lesson.level.list.cache") {


    companion object {
        private const val PC_LESSON_LEVEL_LIST = "key.pc.lesson.level.list"

        private val instance = PcLevelListCache()

        fun getInstance() = instance
    }

    fun getLevelList(): ArrayList<PCLevelModel> = getObject(PC_LESSON_LEVEL_LIST) as ArrayList<PCLevelModel>? ?: ArrayList()

    fun saveLevelList(levelList: ArrayList<PCLevelModel>) {
        try {
            putSerializable(PC_LESSON_LEVEL_LIST, levelList)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
