/*
 * Lets any type that can produce a string context send UMS actions and page views. The default
 * methods copy that context, lay the extra values over the copy and hand it to UmsManager.
 */
package app.analytics

import ums.UmsParam

interface UmsActionSink {
    fun cloneUmsActionContext(): HashMap<String, String>
    fun doUmsAction(action: String, payload: Map<String, String>?) =
        UmsActionDefaults.doUmsActionWithMap(this, action, payload)

    fun doUmsAction(action: String, vararg params: UmsParam) =
        UmsActionDefaults.doUmsActionWithParams(this, action, *params)

    fun sendUmsPage(pageName: String, category: String) =
        UmsActionDefaults.routePage(this, pageName, category)

    object UmsActionDefaults {
        fun doUmsActionWithMap(sink: UmsActionSink, action: String, map: Map<String, String>?) {
            val context = sink.cloneUmsActionContext().apply {
                // Payload entries overwrite context entries with the same key: context {a=1} with
                // payload {a=2} records a=2.
                map?.forEach { (k, v) -> this[k] = v }
            }
            UmsManager.recordAction(action, context)
        }

        fun doUmsActionWithParams(sink: UmsActionSink, action: String, vararg params: UmsParam) {
            val context = sink.cloneUmsActionContext().apply {
                params.forEach { p -> this[p.name] = p.value as String? ?: "" }
            }
            UmsManager.recordAction(action, context)
        }

        fun routePage(sink: UmsActionSink, pageName: String, category: String) {
            // An empty page name records no route at all.
            if (pageName.isNotEmpty()) {
                UmsManager.recordRoute(pageName, category, sink.cloneUmsActionContext())
            }
        }
    }
}
