/*
 * Holds six integer skill scores as an immutable value, and any score not supplied defaults to
 * zero.
 */
package com.liulishuo.center.model

data class SkillScoreModel(val fluency: Int = 0,
                           val grammar: Int = 0,
                           val listening: Int = 0,
                           val pronunciation: Int = 0,
                           val reading: Int = 0,
                           val vocabulary: Int = 0)
