/*
 * Models a download's lifecycle as pending, downloading, failed or succeeded; the last three carry
 * a current and a total count.
 */
package com.liulishuo.center.scorer

sealed class DownloadStatus() {
    object Pending : DownloadStatus()

    data class Downloading(
        val current: Int,
        val total: Int
    ) : DownloadStatus()

    data class Failed(
        val current: Int,
        val total: Int
    ) : DownloadStatus()

    data class Success(
        val current: Int,
        val total: Int
    ) : DownloadStatus()
}
