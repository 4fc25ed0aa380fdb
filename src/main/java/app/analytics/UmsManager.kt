/*
 * Forwards app lifecycle, user and analytics events to UmsEvents. Routes and actions are copied
 * into a new LinkedHashMap and handed to the registered listeners. While the flag from
 * setInBackground is true, the copy is tagged is_background=1; it is then logged and sent.
 */
package app.analytics

import android.content.Context
import com.liulishuo.ums.UmsEvents
import logging.LcLogger

object UmsManager {
    /** This manager, for callers that go through an instance. */
    val instance: UmsManager
        get() = this

    private val eventListeners = ArrayList<UmsEventListener>()
    private var inBackground = false

    fun onAppStart() {
        UmsEvents.sendClientSleep()
    }

    fun onAppStop() {
        UmsEvents.sendClientWakeUp()
    }

    fun reportIssue(issue: String, payload: Map<String, String>) {
        val originPayload = LinkedHashMap<String, String>().apply {
            putAll(payload)
        }
        LcLogger.debug(UmsManager::class.simpleName, String.format("action = %s params = %s", issue, originPayload))
        UmsEvents.sendIssue(issue, originPayload)
    }

    fun initialize(context: Context) {
        UmsEvents.sendOnPause(context)
    }

    fun shutdown(context: Context) {
        UmsEvents.sendOnResume(context)
    }

    fun recordRoute(pageName: String, category: String, payload: Map<String, String> = mapOf()) {
        // Copying leaves the caller's map unchanged when is_background is added below.
        val originPayload = LinkedHashMap<String, String>().apply {
            putAll(payload)
        }
        eventListeners.forEach {
            it.onRoute(pageName, category, originPayload)
        }
        // Listeners are called before this key is set, so at call time their map lacks
        // is_background.
        if (inBackground) {
            originPayload["is_background"] = "1"
        }
        LcLogger.debug(UmsManager::class.simpleName, "onRoute pageName = $pageName , params = $originPayload")
        UmsEvents.sendPageView(pageName, category, originPayload)
    }

    @JvmOverloads
    fun recordAction(action: String, payload: MutableMap<String, String> = LinkedHashMap(), pageName: String? = null, category: String? = null) {
        // The caller's own map receives page_name and category, and these override same-named keys
        // already in it: {category=x} with category y sends category=y.
        pageName?.let { payload["page_name"] = pageName }
        category?.let { payload["category"] = category }
        val originPayload = LinkedHashMap<String, String>().apply {
            putAll(payload)
        }
        eventListeners.forEach {
            it.onUserAction(action, originPayload)
        }
        // Only the copy gets is_background, so the caller's map stays without it.
        if (inBackground) {
            originPayload["is_background"] = "1"
        }
        LcLogger.debug(UmsManager::class.simpleName, "onUserAction action = $action , params = $originPayload")
        UmsEvents.sendAction(action, originPayload)
    }

    /**
     * Records that a permission rationale was due on a page (the request goes on without one).
     */
    fun recordPermissionRationale(pageName: String, category: String) {
        // With a fresh map, the sent payload holds only page_name and category, plus is_background
        // while in background.
        recordAction("permission_rationale", LinkedHashMap(), pageName, category)
    }

    fun setUserId(userId: String) {
        UmsEvents.sendUserLogin(userId)
    }

    fun reset() {
        UmsEvents.sendUserLogout()
    }

    fun setInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }

    interface UmsEventListener {
        fun onRoute(pageName: String, category: String, payload: Map<String, String>)
        fun onUserAction(action: String, payload: Map<String, String>)
    }
}
