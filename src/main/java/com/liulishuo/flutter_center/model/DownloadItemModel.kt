/*
 * Immutable file name and link pair; equality compares both values.
 */
package com.liulishuo.flutter_center.model

data class DownloadItemModel(val fileName: String, val link: String)
