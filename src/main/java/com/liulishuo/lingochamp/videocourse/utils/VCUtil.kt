package com.liulishuo.lingochamp.videocourse.utils

import android.net.Uri
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import com.liulishuo.center.download.DownloadModel
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import common.getString
import app.util2.dpToPx
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VCUtil {
  fun buildDownloadModels(
    course: VideoCourseModel
  ): ArrayList<DownloadModel> {
    // The order is zip, video, then background audio; only the zip entry gets a separate download
    // path and the true flag.
    return arrayListOf(
      DownloadModel(
        course.resource.zipUrl,
        VideoCourseFilePaths.getZipFilePath(course.id, course.resource.zipUrl),
        VideoCourseFilePaths.getDownloadFilePath(course.id, course.resource.zipUrl),
        true
      ),
      DownloadModel(
        course.resource.videoUrl,
        VideoCourseFilePaths.getVideoFilePath(course.id, course.resource.videoUrl)
      ),
      DownloadModel(
        course.resource.bgAudioUrl,
        VideoCourseFilePaths.getAudioFilePath(course.id, course.resource.bgAudioUrl)
      )
    )
  }

  // Local files take precedence over the given URIs; a subtitle track, if any,
  // is appended to the merged list.
  fun buildMergedSubtitleUri(
    backgroundImage: String?,
    videoFile: String?,
    subtitle: String?,
    subtitleFile: String?
  ): Uri? {
    var backgroundUri: String? = subtitle
    if (!backgroundImage.isNullOrEmpty()) {
      try {
        backgroundUri = Uri.fromFile(File(backgroundImage)).toString()
      } catch (e: Exception) {
        return null
      }
    }

    // Same fallback for the second source, but a failure here only drops the subtitle track
    // instead of aborting.
    var videoUri: String? = subtitleFile
    if (!videoFile.isNullOrEmpty()) {
      try {
        videoUri = Uri.fromFile(File(videoFile)).toString()
      } catch (e: Exception) {
        videoUri = null
      }
    }

    val subtitleUri: Uri? =
      if (videoUri.isNullOrEmpty()) {
        null
      } else {
        Uri
            .parse("lls://subtitle")
            .buildUpon()
            .appendQueryParameter("uri", videoUri)
            .appendQueryParameter("mimeType", "text/vtt")
            .build()
      }

    // Without a background source there is nothing to merge, even if a subtitle URI was built.
    if (backgroundUri.isNullOrEmpty()) {
      return null
    }

    val mergedUrls = if (subtitleUri != null) "$backgroundUri,$subtitleUri" else backgroundUri

    return Uri.parse("lls://merge")
        .buildUpon()
        .appendQueryParameter("urls", mergedUrls)
        .build()
  }

  fun deleteFilesAsync(vararg files: String) {
    // GlobalScope.launch without a dispatcher runs on Dispatchers.Default and is not tied to any
    // lifecycle; only a SecurityException is caught and logged.
    GlobalScope.launch {
      for (file in files) {
        try {
          val f = File(file)
          if (f.exists()) {
            f.delete()
          }
        } catch (e: SecurityException) {
          Log.e("VCUtil", "Delete file failed $file.", e)
        }
      }
    }
  }

  fun formatDuration(durationMs: Long): String {
    val totalSeconds = durationMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60

    // Minutes are not folded into hours and are space-padded to two places: 65000 ms gives "
    // 1:05", and 3661000 ms gives "61:01".
    return String.format("%2d:%02d", minutes, seconds)
  }

  /**
   * Shared formatter with at most one decimal and no trailing zero, so 1.0 prints as "1".
   */
  private val decimalFormat = DecimalFormat("#.#")

  fun formatCount(count: Int): String {
    return when {
      count < 1000 -> count.toString()
      // The rounded text is compared with "1000" so that values which round up move to the next
      // unit. For example, 1500 gives "1.5K", but 999999 gives 999.999, which rounds to "1000" and
      // falls through to "1M".
      count < 1000000 && decimalFormat.format(count / 1000.toFloat()) != decimalFormat.format(1000) -> {
        val k = count / 1000.toFloat()
        decimalFormat.format(k) + "K"
      }
      count < 1000000000 && decimalFormat.format(count / 1000000.toFloat()) != decimalFormat.format(1000) -> {
        val m = count / 1000000.toFloat()
        decimalFormat.format(m) + "M"
      }
      else -> {
        val b = count / 1000000000.toFloat()
        decimalFormat.format(b) + "B"
      }
    }
  }

  /**
   * Zero or one star yields an empty label.
   */
  fun getScoreLabel(score: Int): String {
    val starCount = getStarCount(score)
    return when {
      starCount == 2 -> getString(R.string.score_good)
      starCount == 3 -> getString(R.string.score_great)
      starCount > 3 -> getString(R.string.score_perfect)
      else -> ""
    }
  }

  fun fillStars(
    videoGroup: LinearLayout,
    score: Int,
    widthPx: Int,
    heightPx: Int
  ) {
    // Clears earlier stars so that binding a reused layout again does not stack them.
    videoGroup.removeAllViews()
    val starCount = getStarCount(score)

    repeat(starCount) {
      val imageView = ImageView(videoGroup.context).apply {
        setImageResource(R.drawable.ic_star)
      }

      val layoutParams = LinearLayout.LayoutParams(widthPx, heightPx).apply {
        marginEnd = 8.dpToPx()
      }

      videoGroup.addView(imageView, layoutParams)
    }
  }

  /**
   * Scores above 100 fall to the else branch and get one star, the same as 0..59; negative scores
   * get none.
   */
  fun getStarCount(score: Int): Int {
    return when {
      score < 0 -> 0
      score < 60 -> 1
      score in 60..84 -> 2
      score in 85..89 -> 3
      score in 90..100 -> 4
      else -> 1
    }
  }
}
