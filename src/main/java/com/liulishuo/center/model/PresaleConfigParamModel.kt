/*
 * Carries a mutable page id, empty by default, and an optional UserActionModel.
 */
package com.liulishuo.center.model

data class PresaleConfigParamModel(var pageId: String = "", val umsModel: UserActionModel? = null)
