package com.liulishuo.center.model

/**
 * Kind of countdown a popup shows; the server may send others, which read as UNKNOWN.
 */
enum class CountdownType {
    UNKNOWN
}
