/*
 * Serializable reply carrying a level index, -1 by default, and an isDefault flag.
 */
package com.liulishuo.model.pc

import java.io.Serializable

data class PcCustomizeLevelResponseModel(
    val levelIndex: Int = -1,
    val isDefault: Boolean = true
): Serializable
