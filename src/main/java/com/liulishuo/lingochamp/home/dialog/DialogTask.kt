/*
 * Base unit for scheduling home dialogs: each task holds the pages it may show on, whether it may
 * repeat there, and an overridable id.
 */
package com.liulishuo.lingochamp.home.dialog

import com.liulishuo.center.task.DialogTask as BaseTask
import com.liulishuo.center.task.Const.DialogShownPage

/**
 * 首页弹框调度基础单元
 */
abstract class DialogTask(
    var pages: List<DialogShownPage>,
    var isRepeatable: Boolean,
    taskId: String?
) : BaseTask() {

    open var taskId: String? = taskId

}
