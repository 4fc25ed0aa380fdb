package asset

/**
 * The lesson downloads in flight; release() stops them when the exercise screen goes away.
 */
object AssetPool {
    fun release() {
        AssetDownloaderHolder.instance.downloader.pause()
    }
}
