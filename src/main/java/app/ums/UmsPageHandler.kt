/*
 * Remembers the last page reported through doPageAction and sends it to UmsManager as a route;
 * later actions are recorded with that page's name, category and params merged in. Before any
 * doPageAction, name and category go out as empty strings.
 */
package app.ums

import app.analytics.UmsManager
import com.liulishuo.lingoweb.handler.IUmsHandler

class UmsPageHandler : IUmsHandler {

    private var _pageName: String? = null
    override fun getPageName(): String? = _pageName

    private var _category: String? = null
    override fun getCategory(): String? = _category

    private var _pageParams: Map<String, String>? = null
    override fun getPageParams(): Map<String, String>? = _pageParams

    override fun doPageAction(pageName: String, category: String, pageParams: Map<String, String>) {
        this._pageName = pageName
        this._category = category
        this._pageParams = pageParams
        UmsManager.instance.recordRoute(pageName, category, pageParams)
    }

    /**
     * Later puts win: page params override page_name and category on shared keys, and the action's
     * own params override both.
     */
    override fun doUmsAction(action: String, params: Map<String, String>?) {
        val actionParams = hashMapOf<String, String>()
        actionParams["page_name"] = _pageName.orEmpty()
        actionParams["category"] = _category.orEmpty()
        _pageParams?.let { actionParams.putAll(it) }
        params?.let { actionParams.putAll(it) }
        UmsManager.instance.recordAction(action, actionParams)
    }

    /**
     * Here the order is reversed: page_name and category go in last, so they override page params
     * with the same keys.
     */
    fun buildPageInfo(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            _pageParams?.let { putAll(it) }
            put("page_name", _pageName.orEmpty())
            put("category", _category.orEmpty())
        }
    }

    companion object
}
