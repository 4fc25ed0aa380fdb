/*
 * Wraps one integer signal; the companion names two known signal values.
 */
package com.liulishuo.lingochamp.web.model

data class CloseWebViewParamsModel(val signal: Int) {
    companion object {
        const val UNKNOWN = 0
        const val CLOSE_PT_RESULT = 1
    }
}
