/*
 * Singleton scheduler on top of a generic task controller that decides which home dialog tasks may
 * run on the current page. The page comes from an injected provider and falls back to UNKNOWN_PAGE
 * when none is set. Each page passed through dispatchSuspend is remembered, so non-repeatable
 * tasks are refused on it afterwards. Nothing runs until setEnabled(true) is called.
 */
package com.liulishuo.lingochamp.home.dialog

import com.liulishuo.center.task.Const.DialogShownPage
import com.liulishuo.center.task.TaskController
import java.util.LinkedHashSet

class HomeDialogController private constructor() : TaskController<DialogTask>() {

    private var enabled: Boolean = false

    private val shownPages: MutableSet<DialogShownPage> = LinkedHashSet()

    private var pageProvider: (() -> DialogShownPage)? = null

    val currentPage: DialogShownPage
        get() = pageProvider?.invoke() ?: DialogShownPage.UNKNOWN_PAGE

    /**
     * Stops dispatch and marks the current page as shown, then restarts dispatch only if some
     * repeatable task targets that page; otherwise dispatch stays stopped.
     */
    fun dispatchSuspend() {
        stopDispatch()
        val page = currentPage
        shownPages.add(page)

        if (anyTaskMatches { it.pages.contains(page) && it.isRepeatable }) {
            startDispatch()
        }
    }

    fun dialogTaskExist(taskId: String): Boolean {
        return anyTaskMatches { it.taskId == taskId }
    }

    /**
     * A disabled controller halts dispatch outright. Example: after dispatchSuspend on LEARN, a
     * non-repeatable task listing LEARN is refused, while a repeatable one goes on to the base
     * check.
     */
    override fun shouldRunTask(task: DialogTask): Boolean {
        if (!enabled) {
            stopDispatch()
            return false
        }

        val currentPage = currentPage
        if (!task.isRepeatable && shownPages.contains(currentPage)) {
            return false
        }

        if (!task.pages.contains(currentPage)) {
            return false
        }

        return super.shouldRunTask(task)
    }

    fun setPageProvider(provider: (() -> DialogShownPage)?) {
        this.pageProvider = provider
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        private var _instance = HomeDialogController()

        fun getInstance(): HomeDialogController {
            return _instance
        }

        /**
         * The old instance is released and its provider dropped before it is replaced, so the new
         * instance starts disabled, with no shown pages and no provider.
         */
        fun reset() {
            getInstance().release()
            getInstance().setPageProvider(null)
            _instance = HomeDialogController()
        }

        /**
         * Any track name outside the three listed maps to UNKNOWN_PAGE.
         */
        fun toDialogShownPage(pageTrackName: String): DialogShownPage {
            return when (pageTrackName) {
                "page_learn" -> DialogShownPage.LEARN
                "page_me" -> DialogShownPage.ME
                "page_chat_hall" -> DialogShownPage.CHAT_HALL
                else -> DialogShownPage.UNKNOWN_PAGE
            }
        }
    }

}
