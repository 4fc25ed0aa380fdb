/*
 * An exception that carries an integer error code alongside its message.
 */
package com.liulishuo.center.plugin.iml

class PurchaseException(val code: Int, val msg: String) : Exception(msg) {
    companion object {
        const val CLIENT_ERROR = 0
        const val PAGE_CONFIG_EMPTY = -10001
    }
}
