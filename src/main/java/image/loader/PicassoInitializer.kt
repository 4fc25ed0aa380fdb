/*
 * Builds the process-wide Picasso instance. It makes sure the image directory exists and gives
 * OkHttp a disk cache there, sized from the disk. Network and decode work run on shared pools, an
 * LruCache serves as the memory cache, and load failures are logged through the listener.
 */
package image.loader

import android.content.Context
import android.os.Build
import android.os.StatFs
import app.scheduling.ThreadPools
import app.res.UiLog
import app.storage2.StoragePaths
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

object PicassoInitializer {

  /**
   * Multiplies the total block count by the block size. So 2% of a 64 GB volume is about 1.28 GB
   * and is clamped to 50 MB, while a 100 MB volume gives 2 MB and is raised to 5 MB. If StatFs
   * rejects the path, the 5 MB default is kept.
   */
  private fun calculateCacheSize(dir: File): Long {
    var size = 5 * 1024 * 1024.toLong() // Allocate 2% of the whole disk
    try {
      val statFs = StatFs(dir.absolutePath)
      val available = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        statFs.blockCountLong * statFs.blockSizeLong
      } else {
        @Suppress("DEPRECATION")
        statFs.blockCount.toLong() * statFs.blockSize
      }
      size = available / 50
    } catch (ignored: IllegalArgumentException) {

    }

    // Bound inside min 5MB and max 50MB
    return Math.max(Math.min(size, 50 * 1024 * 1024.toLong()), 5 * 1024 * 1024.toLong())
  }

  private val onPicassoInstanceListener = Picasso.Listener { picasso, uri, e ->
    UiLog.logInfo(PicassoInitializer::class.java, "uri is " + uri?.toString() + "")
    UiLog.logError(PicassoInitializer::class.java, e, "error in picasso")
  }

  fun init(context: Context) {
    val builder = Picasso.Builder(context)
    val imgDirPath = StoragePaths.imgDirPath
    File(imgDirPath).apply {
      if (!exists()) {
        mkdirs()
      }
    }

    UiLog.logInfo(PicassoInitializer::class.java, "init demoapp picasso path: %s", File(imgDirPath).absolutePath)

    val downloader: OkHttp3Downloader

    val okHttpClientBuilder = OkHttpClient.Builder().apply {
      dispatcher(Dispatcher(ThreadPools.dispatcherExecutor()))
    }

    val imgDir = File(imgDirPath)
    // Checked again because mkdirs may fail, and without the directory OkHttp gets no disk cache.
    if (imgDir.exists()) {
      okHttpClientBuilder.cache(Cache(imgDir, calculateCacheSize(imgDir)))
      downloader = OkHttp3Downloader(okHttpClientBuilder.build())
    } else {
      downloader = OkHttp3Downloader(okHttpClientBuilder.build())
      UiLog.logDebug(PicassoInitializer::class.java, "no image path %s & init picasso image path by picasso self", imgDirPath)
    }
    builder.downloader(downloader)
    builder.executor(ThreadPools.picassoExecutor())
    builder.memoryCache(LruCache(context))
    builder.listener(onPicassoInstanceListener)
    // setSingletonInstance throws if an instance already exists, so a repeated init is only logged
    // and the first instance stays in use.
    try {
      Picasso.setSingletonInstance(builder.build())
    } catch (e: Exception) {
      UiLog.logDebug(PicassoInitializer::class.java, "", e)
    }

  }
}
