/*
 * Keeps an insertion-ordered string context that every UMS action sent through this sink starts
 * from. Each send works on a HashMap copy, so sending an action never changes the stored context.
 */
package app.analytics

import ums.UmsParam

class UmsActionContext : UmsActionSink {
    private val context = LinkedHashMap<String, String>()

    fun putParams(vararg params: UmsParam) {
        params.forEach { p -> context[p.name] = p.value as String? ?: "" }
    }

    fun putPageParams(category: String, pageName: String, vararg params: UmsParam) {
        context["category"] = category
        context["page_name"] = pageName
        // Params are written after category and page_name, so a param with either name replaces
        // that argument. A null value is stored as an empty string.
        params.forEach { p -> context[p.name] = p.value as String? ?: "" }
    }

    override fun cloneUmsActionContext(): HashMap<String, String> = HashMap(context)
    override fun doUmsAction(action: String, payload: Map<String, String>?) = UmsActionSink.UmsActionDefaults.doUmsActionWithMap(this, action, payload)
    override fun doUmsAction(action: String, vararg params: UmsParam) = UmsActionSink.UmsActionDefaults.doUmsActionWithParams(this, action, *params)
}
