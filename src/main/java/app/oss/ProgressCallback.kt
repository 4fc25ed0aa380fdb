package app.oss

/**
 * Told the percentage (0..100) of an object-storage upload as it goes.
 */
fun interface ProgressCallback {
    fun onProgress(percent: Int)
}
