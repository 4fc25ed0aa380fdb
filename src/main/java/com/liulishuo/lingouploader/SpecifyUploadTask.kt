/*
 * Waits for the init latch, then uploads the given type only if it is non-null. Errors, including
 * an interrupted wait, are logged rather than thrown. The success message is logged even when
 * nothing was uploaded.
 */
package com.liulishuo.lingouploader

import uploader.InitSignal
import uploader.InstanceHolder
import uploader.Logger

internal class SpecifyUploadTask(private val type: String?) : Runnable {

    override fun run() {
        try {
            InitSignal.latch().await()
            if (type != null) {
                InstanceHolder.getInstance().upload(type)
            }
            Logger.debug("SpecifyUploadService onStartCommand success")
        } catch (e: Exception) {
            Logger.error("SpecifyUploadService onStartCommand error", e)
        }
    }
}
