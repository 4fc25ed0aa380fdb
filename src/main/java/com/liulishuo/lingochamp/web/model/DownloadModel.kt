/*
 * Pairs a fixed image URL with a success string that callers may reassign.
 */
package com.liulishuo.lingochamp.web.model

data class DownloadModel(val imgUrl: String,
                         var success: String = "")
