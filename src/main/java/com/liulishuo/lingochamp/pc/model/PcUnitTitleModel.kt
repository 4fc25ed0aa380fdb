/*
 * Wraps a single unit title string.
 */
package com.liulishuo.lingochamp.pc.model

data class PcUnitTitleModel(val title: String)
