/*
 * Immutable record pairing a download id with its progress and total count.
 */
package com.liulishuo.flutter_center.model

data class DownloadProgressModel(val id: String, val progress: Int, val totalCount: Int)
