/*
 * Immutable grouping of an id, a destination directory and its DownloadItemModel entries.
 */
package com.liulishuo.flutter_center.model

data class DownloadContentModel(val id: String, val destinationDir: String, val items: List<DownloadItemModel>)
