package com.liulishuo.center.download

/**
 * Told once a batch that DownloadController.startDownloads was given has finished: the controller
 * calls it (as its success callback) when every file of the batch is on the device.
 */
abstract class DownloadControllerListener : () -> Unit {

    abstract fun onAllDownloadFinished(isSuccessfully: Boolean)

    override fun invoke() {
        onAllDownloadFinished(true)
    }
}
