/*
 * A page load as started, succeeded, or failed with an error code.
 */
package com.liulishuo.lingoweb

sealed class PageLoadingEvent {

    data class Start(val url: String?) : PageLoadingEvent()

    data class Success(val url: String?) : PageLoadingEvent()

    data class Failure(val url: String?, val errorCode: Int) : PageLoadingEvent()
}
