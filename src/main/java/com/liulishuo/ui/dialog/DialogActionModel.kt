/*
 * One action row's icon, title and click handler; every field has a default.
 */
package com.liulishuo.ui.dialog

import androidx.annotation.DrawableRes

data class DialogActionModel constructor(
    @DrawableRes val iconIdRes: Int = 0,
    val iconUrl: String = "",
    val actionTitle: String = "",
    val clickListener: (() -> Unit)? = null,
    val iconGoneIfEmpty: Boolean = false
)
