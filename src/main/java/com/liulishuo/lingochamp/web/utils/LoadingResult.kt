package com.liulishuo.lingochamp.web.utils

/**
 * The state of one stage of a web page's loading, as [PageLoadTracker] reports it.
 */
enum class LoadingResult {
    Idle,
    Loading,
    Success,
    Error
}
