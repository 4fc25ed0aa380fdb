/*
 * Holds a mutable list of unit entries that is empty by default rather than null.
 */
package com.liulishuo.center.model

data class MCRecomResModel(
    var lessons: ArrayList<MCUnitRecomModel> = arrayListOf()
)
