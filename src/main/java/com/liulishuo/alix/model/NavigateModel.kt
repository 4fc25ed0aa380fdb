/*
 * Navigation request with a URL, a close-webview flag and optional string parameters; it extends
 * neither sealed root.
 */
package com.liulishuo.alix.model

data class NavigateModel(val url: String,
                         val closeWebview: Boolean,
                         val param: Map<String, String>?) {
    companion object {
        const val FEEDBACK_PAGE = "/feedback_page"
    }
}
