package com.liulishuo.lingoweb

import org.json.JSONObject

/**
 * bridge methods for page views and actions tracked by the web client
 */
abstract class BardTrackingMethods {

    companion object {}

    abstract fun doPage(bard: Bard, payload: JSONObject, callback: (Boolean?, Throwable?) -> Unit)

    abstract fun doAction(bard: Bard, payload: JSONObject, callback: (Boolean?, Throwable?) -> Unit)
}
