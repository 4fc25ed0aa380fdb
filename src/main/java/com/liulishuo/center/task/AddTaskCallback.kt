/*
 * Asks the controller to redispatch only when called with false and the task is not enabled.
 */
package com.liulishuo.center.task

// 控制任务分发
internal class AddTaskCallback(task: DialogTask, controller: TaskController<DialogTask>) : (Boolean) -> Unit {

  private val task = task
  private val controller = controller

  override fun invoke(result: Boolean) {
    if (result) return

    if (task.isEnabled) {
      return
    }

    controller.onDispatchNeeded()
  }
}
