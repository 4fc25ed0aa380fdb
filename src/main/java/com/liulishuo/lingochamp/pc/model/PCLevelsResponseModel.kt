/*
 * Serializable wrapper around a mutable list of level models.
 */
package com.liulishuo.lingochamp.pc.model

import java.io.Serializable

data class PCLevelsResponseModel(var levels: MutableList<PCLevelModel>) : Serializable
