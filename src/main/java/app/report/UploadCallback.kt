package app.report

/** Told whether an upload (a lesson report, a video work) succeeded. */
interface UploadCallback {
    fun onResult(success: Boolean)
}
