/*
 * Mutable visible flag, false unless set at construction.
 */
package com.liulishuo.lingochamp.web.model

data class ToggleNavigationModel(var visible: Boolean = false)
