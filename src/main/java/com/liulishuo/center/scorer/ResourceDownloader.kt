/*
 * Downloads scorer resources in parallel and reports each kind's status to a callback registered
 * for that kind. downloadResources stores a TaskInfoModel per kind in taskInfos, tags each task
 * with its DeliteResource, and starts every task through one queue set bound to the shared
 * listener. The listener maps each event back to a kind through that tag, updates the stored
 * status, then invokes any callback set through setCallback. A completed file is accepted only
 * when its md5 equals the target file's name without extension, and is then copied over the
 * target. Both maps are wrapped with Collections.synchronizedMap, so each single get, put or
 * remove is synchronized.
 */
package com.liulishuo.center.scorer

import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import logging.AppLogger
import hashing.FileHasher

import java.io.File
import java.util.Collections

object ResourceDownloader {

    private val listener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        }

        override fun completed(task: BaseDownloadTask) {
            val kind = task.resolveKind()
            val downloadedFile = File(task.targetFilePath)

            try {
                // A tag that is not a DeliteResource throws here, and the catch below reports
                // Failed for the kind.
                val deliteResource = (task.tag as DeliteResource)
                // Verify the downloaded file's md5 before moving it into place.
                if (FileHasher.md5(downloadedFile) == deliteResource.file.nameWithoutExtension) {
                    // copyTo without overwrite throws when the target exists, so any older copy is
                    // deleted first.
                    if (deliteResource.file.exists()) {
                        deliteResource.file.delete()
                    }
                    downloadedFile.copyTo(deliteResource.file)
                    // Success and Failed carry fixed percentage-style values, 100 of 100 or 0 of
                    // 100, not byte counts.
                    taskInfos[kind]?.status = DownloadStatus.Success(100, 100)
                    callbacks[kind]?.invoke(DownloadStatus.Success(100, 100))
                } else {
                    AppLogger.d(
                        "Scorer",
                        "Check assert md5 failed."
                    )
                    downloadedFile.delete()
                    taskInfos[kind]?.status = DownloadStatus.Failed(0, 100)
                    callbacks[kind]?.invoke(DownloadStatus.Failed(0, 100))
                }
            } catch (e: Exception) {
                AppLogger.d("Scorer", "Move assert file failed.", e)
                taskInfos[kind]?.status = DownloadStatus.Failed(0, 100)
                callbacks[kind]?.invoke(DownloadStatus.Failed(0, 100))
            }
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            // With a null task the kind is null, and since no entry is keyed by null, neither map
            // lookup finds anything and no status changes.
            val kind = task?.resolveKind()
            taskInfos[kind]?.status = DownloadStatus.Failed(0, 100)
            callbacks[kind]?.invoke(DownloadStatus.Failed(0, 100))
        }

        override fun warn(task: BaseDownloadTask?) {
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            val kind = task.resolveKind()
            val status = DownloadStatus.Downloading(
                current = soFarBytes,
                total = totalBytes
            )
            // Logs the completed fraction; for example, 512 of 2048 bytes logs 0.25. A zero total
            // gives a NaN or Infinity float rather than throwing.
            AppLogger.d("Scorer", "On progress upgrade, $kind ${soFarBytes * 1f / totalBytes}.")
            taskInfos[kind]?.status = status
            callbacks[kind]?.invoke(status)
        }
    }

    private val taskInfos =
        Collections.synchronizedMap(mutableMapOf<SpeechScorerProto.ScorerLocale.Kind, TaskInfoModel>())
    private val callbacks =
        Collections.synchronizedMap(mutableMapOf<SpeechScorerProto.ScorerLocale.Kind, (DownloadStatus) -> Unit>())

    fun downloadResources(
        resources: List<DeliteResource>
    ) {
        val fetchTasks = resources
            // Skip a resource whose known task is still downloading or whose file already exists.
            .filter { config ->
                val taskInfo = taskInfos[config.kind]
                // A resource is kept when no task is recorded for its kind, or when the recorded
                // task is not downloading and the target file is missing. For example, with an
                // earlier Failed status and no file, the resource downloads again.
                !(taskInfo != null && (taskInfo.status is DownloadStatus.Downloading || config.file.exists()))
            }
            .map { config ->
                taskInfos[config.kind]?.let {
                    // The earlier task for this kind is paused before the new task takes its place
                    // in taskInfos.
                    it.task.pause()
                    TaskInfoModel(
                        config = config,
                        task = FileDownloader.getImpl().create(config.url).also { task ->
                            task.tag = config
                        },
                        status = DownloadStatus.Pending
                    )
                } ?: TaskInfoModel(
                    config = config,
                    task = FileDownloader.getImpl().create(config.url).also {
                        it.tag = config
                    }
                )
            }
        fetchTasks.forEach {
            // Entries are stored before start, so listener events can find their kind's
            // TaskInfoModel.
            taskInfos[it.config.kind] = it
        }
        // All tasks run in parallel through the shared listener, and each gets one automatic retry
        // before error is reported.
        FileDownloadQueueSet(listener)
            .downloadTogether(fetchTasks.map { it.task })
            .setAutoRetryTimes(1)
            .start()
    }


    fun BaseDownloadTask.resolveKind(): SpeechScorerProto.ScorerLocale.Kind {
        // Throws ClassCastException unless the tag is a DeliteResource; every task created in
        // downloadResources is tagged with one.
        return (this.tag as DeliteResource).kind
    }

    fun setCallback(
        kind: SpeechScorerProto.ScorerLocale.Kind,
        callback: ((DownloadStatus) -> Unit)?
    ) {
        // Passing null unregisters the kind's callback, so later events only update taskInfos.
        if (callback != null) {
            callbacks[kind] = callback
        } else {
            callbacks.remove(kind)
        }
    }
}
