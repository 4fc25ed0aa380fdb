/*
 * Holds the optional URI of a video to share.
 */
package com.liulishuo.center.share

import android.net.Uri

data class ShareVideoModel(
    var shareVideoUri: Uri? = null
)
