/*
 * Sets a dialog's showing rules: priority, pages, time window, interplay with other dialogs, and
 * frequency caps.
 */
package com.liulishuo.center.model

import com.liulishuo.center.task.Const
import java.io.Serializable

/**
 * startAt and endAt stay unparsed strings; nothing here checks their order.
 */
data class DialogRuleModel(
    val priority: Int, // 弹窗展示端优先级
    val pages: List<Const.DialogShownPage>, // 支持展示的页面
    val startAt: String, // 开始展示的时间
    val endAt: String, // 结束展示的时间
    val shownOtherAfterDismiss: Boolean, // 弹窗消失之后是否允许展示其他弹窗
    val coveredByHighPriority: Boolean, // 是否允许被高优先级弹窗覆盖
    val shownIntervalMinutes: Int, // 弹窗展示的间隔时间
    val shownCeiling: Int, // 弹窗展示的上限
    val type: Const.DialogType
) : Serializable
