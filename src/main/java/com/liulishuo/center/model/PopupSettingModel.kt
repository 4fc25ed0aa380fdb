/*
 * Ties a popup's code and group id to its content and rules.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class PopupSettingModel(val code: String, val groupId: Int, val content: PopupContentModel, val rules: DialogRuleModel) : Serializable
