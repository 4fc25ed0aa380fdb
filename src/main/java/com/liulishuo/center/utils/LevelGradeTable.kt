/*
 * Holds a fixed table mapping level indices 0 to 7 onto bands of six exam scales, and looks up one
 * band by level and scale name. getLevelGradeList builds a fresh list on each call. getGrade
 * filters that list by exact type string, then by level.
 */
package com.liulishuo.center.utils

import com.liulishuo.model.pc.GradeModel
import com.liulishuo.model.pc.LevelGradeInfoModel

object LevelGradeTable {
    /**
     * Callers get a new mutable list each time, so changes to it do not affect later lookups.
     */
    fun getLevelGradeList(): List<LevelGradeInfoModel> {
        var list: MutableList<LevelGradeInfoModel> = mutableListOf()
        list.add(LevelGradeInfoModel("CEFR", mutableListOf(GradeModel(0, "A1"),
                GradeModel(1, "A2"),
                GradeModel(2, "B1"),
                GradeModel(3, "B1+"),
                GradeModel(4, "B2"),
                GradeModel(5, "B2+"),
                GradeModel(6, "C1"),
                GradeModel(7, "C2")
        )))
        // Several levels share one band here and in EIKEN and TOEFL iBT. For example, TOEIC levels
        // 5, 6 and 7 all read "950+", so a band does not map back to a single level.
        list.add(LevelGradeInfoModel("TOEIC", mutableListOf(GradeModel(0, "0-200"),
                GradeModel(1, "200-385"),
                GradeModel(2, "385-588"),
                GradeModel(3, "588-790"),
                GradeModel(4, "790-950"),
                GradeModel(5, "950+"),
                GradeModel(6, "950+"),
                GradeModel(7, "950+")
        )))
        list.add(LevelGradeInfoModel("EIKEN", mutableListOf(GradeModel(0, "Grade 3-"),
                GradeModel(1, "Grade Pre-2"),
                GradeModel(2, "Grade 2"),
                GradeModel(3, "Grade Pre-1"),
                GradeModel(4, "Grade Pre-1"),
                GradeModel(5, "Grade 1"),
                GradeModel(6, "Grade 1"),
                GradeModel(7, "Grade 1")
        )))
        list.add(LevelGradeInfoModel("GEPT", mutableListOf(GradeModel(0, "入門"),
                GradeModel(1, "初級"),
                GradeModel(2, "中級"),
                GradeModel(3, "中級+"),
                GradeModel(4, "中高級"),
                GradeModel(5, "中高級+"),
                GradeModel(6, "高級"),
                GradeModel(7, "優級")
        )))
        list.add(LevelGradeInfoModel("TOEFL iBT", mutableListOf(GradeModel(0, "0-41"),
                GradeModel(1, "0-41"),
                GradeModel(2, "42–57"),
                GradeModel(3, "58–71"),
                GradeModel(4, "72–83"),
                GradeModel(5, "84–94"),
                GradeModel(6, "95-113"),
                GradeModel(7, "114-120")
        )))
        list.add(LevelGradeInfoModel("IELTS", mutableListOf(GradeModel(0, "3-"),
                GradeModel(1, "3+"),
                GradeModel(2, "4+"),
                GradeModel(3, "5+"),
                GradeModel(4, "5.5+"),
                GradeModel(5, "6.5+"),
                GradeModel(6, "7+"),
                GradeModel(7, "8+")
        )))
        return list
    }

    fun getGrade(level: Int, type: String): String{
        // The type match is exact and case-sensitive, so "ielts" finds no table, and only the
        // first matching table is used.
        val levelGradeInfoModelList = getLevelGradeList().filter { it.type == type }
        if (levelGradeInfoModelList.isNotEmpty()){
            // Each table has one entry per level, so the first match is the only one; getGrade(6,
            // "TOEIC") returns "950+".
            val list =  levelGradeInfoModelList[0].gradeList.filter { (it.level == level) }
            if (list.isNotEmpty()){
                return list[0].grade
            }
        }
        // An unknown type or a level outside 0–7 gives an empty string. For example, getGrade(3,
        // "IELTS") returns "5+".
        return ""
    }
}
