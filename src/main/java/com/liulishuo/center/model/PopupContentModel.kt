/*
 * Describes what a popup dialog shows: its DialogStyle, cover URL, title, body text, button text,
 * a URL and a remark. It is Serializable so PopupSettingModel, which holds it, can serialize.
 */
package com.liulishuo.center.model

import com.liulishuo.center.task.Const.DialogStyle
import java.io.Serializable

data class PopupContentModel(val type: DialogStyle,
                             val coverUrl: String,
                             val title: String,
                             val content: String,
                             val buttonText: String,
                             val url: String,
                             val contentRemark: String
) : Serializable
