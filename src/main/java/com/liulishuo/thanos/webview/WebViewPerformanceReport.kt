/*
 * Renders a WebView page performance record as multi-line log text, built only when invoked. Each
 * line has the form "name = value" and the lines come in a fixed order: URLs, init state and
 * timestamps, navigation timestamps, load result and error, network details, and the kernel
 * description. Any null value prints as "null" through the string templates. The microsecond
 * timestamps are printed as raw numbers without conversion.
 */
package com.liulishuo.thanos.webview

import thanos.WebViewPagePerformance

internal class WebViewPerformanceReport(private val performance: WebViewPagePerformance) :
    () -> String {
    override fun invoke(): String {
        // Every line, including the last, ends with a newline.
        return "originalUrl = ${performance.originalUrl}\n" +
                "redirectUrl = ${performance.redirectUrl}\n" +
                "has_init = ${performance.has_init}\n" +
                "init_timestamp_usec = ${performance.init_timestamp_usec}\n" +
                "init_finished_timestamp_usec = ${performance.init_finished_timestamp_usec}\n" +
                "navigation_request_timestamp_usec = ${performance.navigation_request_timestamp_usec}\n" +
                "content_arriving_main_frame_timestamp_usec = ${performance.content_arriving_main_frame_timestamp_usec}\n" +
                "navigation_complete_timestamp_usec = ${performance.navigation_complete_timestamp_usec}\n" +
                "is_finished_load = ${performance.is_finished_load}\n" +
                "error_code = ${performance.error_code}\n" +
                "error_description = ${performance.error_description}\n" +
                "network_state = ${performance.network_state}\n" +
                "network_operator = ${performance.network_operator}\n" +
                "radio_access_technology = ${performance.radio_access_technology}\n" +
                "webview_kernel_description = ${performance.webview_kernel_description}\n"
    }

}
