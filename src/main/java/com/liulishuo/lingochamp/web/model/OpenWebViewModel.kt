/*
 * Url and title for a webview; both are nullable and null by default.
 */
package com.liulishuo.lingochamp.web.model

data class OpenWebViewModel(var url: String? = null, var title: String? = null)
