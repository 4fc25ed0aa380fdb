package com.liulishuo.lingochamp.videocourse.model

/**
 * Kind of link a discover-more item opens.
 */
enum class LingochampLinkType {
    UNKNOWN_LINK
}
