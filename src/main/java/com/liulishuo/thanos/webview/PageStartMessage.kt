/*
 * Lazily builds "start" followed directly by the URL, so "x" gives "startx".
 */
package com.liulishuo.thanos.webview

internal class PageStartMessage(private val url: String) : () -> String {
    override fun invoke() = "start$url"
}
