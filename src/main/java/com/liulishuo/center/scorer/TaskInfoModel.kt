/*
 * Pairs a download task with its resource and a mutable status, initially Pending.
 */
package com.liulishuo.center.scorer

import com.liulishuo.filedownloader.BaseDownloadTask

class TaskInfoModel(
        val task: BaseDownloadTask,
        val config: DeliteResource,
        var status: DownloadStatus = DownloadStatus.Pending)
