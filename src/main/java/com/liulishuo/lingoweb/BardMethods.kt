package com.liulishuo.lingoweb

/**
 * bridge methods of the web container: closing the page and handing the
 * user's auth data to the web client
 */
interface BardMethods {

    fun closeWebview(bard: Bard, notUsed: Unit, callback: (Unit?, Throwable?) -> Unit)

    fun getAuthData(bard: Bard, notUsed: Unit, callback: (BardAuthData?, Throwable?) -> Unit)
}
