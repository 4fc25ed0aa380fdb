/*
 * Runs dialog tasks one at a time on the main thread, lowest priority value first. Each step is
 * posted to the main Handler and goes ahead only while the state is started. A task's condition
 * callback then posts the next step or calls onDispatchNeeded. Tasks that shouldRunTask rejects
 * are parked as pending, and they later refill the waiting set.
 */
package com.liulishuo.center.task

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import java.util.HashSet
import java.util.LinkedList
import logging.AppLogger

/**
 * 按优先级依次分发任务的控制器
 */
open class TaskController<T : DialogTask> {
  private val mainHandler = Handler(Looper.getMainLooper())

  /**
   * Tasks whose checkCondition has not called back yet. While this list is non-empty,
   * startDispatch posts nothing, because that callback resumes dispatch.
   */
  private val runningTasks = LinkedList<T>()

  private val pendingTasks = LinkedList<T>()

  private val waitingTasks = HashSet<T>()

  private var dispatchState = DISPATCH_STOPPED

  fun anyTaskMatches(predicate: (T) -> Boolean): Boolean {
    return waitingTasks.any { predicate.invoke(it) } || pendingTasks.any { predicate.invoke(it) } ||
      runningTasks.any { predicate.invoke(it) }
  }

  fun release() {
    // RELEASED is final: startDispatch, stopDispatch and dispatchNext all ignore later calls.
    dispatchState = DISPATCH_RELEASED
    runningTasks.clear()
    pendingTasks.clear()
    waitingTasks.clear()
  }

  fun startDispatch() {
    when (dispatchState) {
      DISPATCH_RELEASED -> AppLogger.debug("TaskController", "startDispatch: released, return")
      DISPATCH_STARTED -> AppLogger.debug("TaskController", "startDispatch: already started, return")
      else -> {
        dispatchState = DISPATCH_STARTED
        if (runningTasks.isNotEmpty()) {
          AppLogger.debug("TaskController", "has running tasks, return")
        } else {
          postDispatch()
        }
      }
    }
  }

  fun stopDispatch() {
    if (dispatchState == DISPATCH_RELEASED) {
      AppLogger.debug("TaskController", "stopDispatch: released, return")
    } else {
      dispatchState = DISPATCH_STOPPED
    }
  }

  private fun dispatchNext() {
    if (dispatchState != DISPATCH_STARTED) return

    // An empty waiting set is refilled from pending, but dispatch stops here, so another
    // startDispatch is needed to run those tasks.
    if (waitingTasks.isEmpty() && pendingTasks.isNotEmpty()) {
      waitingTasks.addAll(pendingTasks)
      pendingTasks.clear()

      dispatchState = DISPATCH_STOPPED
      return
    }

    // Both collections are empty: the state is marked so a later startDispatch can begin again.
    if (waitingTasks.isEmpty()) {
      dispatchState = DISPATCH_CHANGE_TO_PENDING
      return
    }

    // 取出优先级最高的一个
    val highPriorityTask = waitingTasks.minWith(Comparator { taskL, taskR ->
      comparePriority(taskL, taskR)
    }) !!
    // The lowest priority value wins. With priorities 3 and 1, comparePriority(1, 3) is -2, so the
    // task with 1 runs first and leaves the set.
    waitingTasks.remove(highPriorityTask)

    // This gets true when the task was skipped or its check returns false, and the next step is
    // posted. Otherwise an enabled task continues and a disabled one calls onDispatchNeeded.
    runTask(highPriorityTask) { fromMainThread ->
      if (fromMainThread) {
        postDispatch()
        return@runTask
      }

      if (highPriorityTask.isEnabled) {
        postDispatch()
      } else {
        onDispatchNeeded()
      }
    }
  }

  private fun comparePriority(taskL: DialogTask, taskR: DialogTask): Int {
    return taskL.priority - taskR.priority
  }

  private fun postDispatch() {
    postOnMain {
      dispatchNext()
    }
  }

  private fun postOnMain(action: () -> Unit) {
    mainHandler.post { runOnMain(action) }
  }

  private fun runOnMain(action: () -> Unit) {
    action.invoke()
  }

  /**
   * @param finishedListener 检查条件结果已经返回
   */
  private fun runTask(task: T, finishedListener: ((Boolean) -> Unit)?) {
    if (!shouldRunTask(task)) {
      if (task.canShow()) {
        pendingTasks.add(task)
      }
      finishedListener?.invoke(true)
      return
    }

    // 等待异步返回的结果统一为 bool 类型
    runningTasks.add(task)
    // checkCondition may call back more than once; only the first result removes the task and
    // notifies.
    var invoked = false
    task.checkCondition { willShowDialog ->
      if (invoked) return@checkCondition

      runningTasks.remove(task)
      finishedListener?.invoke(willShowDialog == false)

      invoked = true
    }
  }

  @CallSuper
  protected open fun shouldRunTask(task: T): Boolean {
    return task.isForced
  }

  open fun onDispatchNeeded() {
    throw NullPointerException()
  }

  companion object {
    const val DISPATCH_STOPPED: Int = 2
    const val DISPATCH_STARTED: Int = 1
    const val DISPATCH_RELEASED: Int = 3
    const val DISPATCH_CHANGE_TO_PENDING: Int = 0

  }
}
