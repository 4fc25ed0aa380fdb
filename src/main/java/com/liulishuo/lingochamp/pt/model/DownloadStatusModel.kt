package com.liulishuo.lingochamp.pt.model

import java.io.Serializable

/**
 * How the download of a response's activity packs went: [isError] with the reason in [message].
 */
class DownloadStatusModel : Serializable {
    var isError: Boolean = false
    var message: String? = null
}
