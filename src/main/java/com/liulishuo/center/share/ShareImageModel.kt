/*
 * Holds an optional URI and file path for an image to share.
 */
package com.liulishuo.center.share

import android.net.Uri

data class ShareImageModel(
    var shareImageUri: Uri? = null,
    var shareImagePath: String? = null
)
