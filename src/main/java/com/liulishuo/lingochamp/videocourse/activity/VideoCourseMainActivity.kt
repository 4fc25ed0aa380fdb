/*
 * Opens the video course detail page: start() puts the id, source, category and level into the
 * intent, and onCreate reads them back into VideoCourseDetailFragment. The back key goes to a
 * DownloadProgressFragment when one holds the root view.
 */
package com.liulishuo.lingochamp.videocourse.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.center.download.DownloadProgressFragment
import com.liulishuo.lingochamp.videocourse.fragment.VideoCourseDetailFragment
import com.liulishuo.ui.fragment.BaseActivity

class VideoCourseMainActivity : BaseActivity() {

    companion object Launcher {

        /**
         * A null context does nothing. NEW_TASK is always added, so a non-activity context can
         * start it too.
         */
        fun start(context: Context?, videoId: String, fromSource: String?, category: String? = "", level: String? = "") {
            context?.run {
                val intent = Intent(context, VideoCourseMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("video_id", videoId)
                intent.putExtra("from_source", fromSource)
                intent.putExtra("category", category)
                intent.putExtra("level", level)
                context.startActivity(intent)
            }
        }

    }

    override fun onBackPressed() {
        val fragmentById = supportFragmentManager.findFragmentById(rootViewId)
        // While the download progress view is on top, it is told of the back press and the
        // activity closes with finishAfterTransition instead of the default handling.
        if (fragmentById is DownloadProgressFragment) {
            fragmentById.onBackClicked()
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the id falls back to an empty string; source, category and level may reach the
        // fragment as null.
        val videoId = intent.getStringExtra("video_id") ?: ""
        val fromSource = intent.getStringExtra("from_source")
        val category = intent.getStringExtra("category")
        val level = intent.getStringExtra("level")
        replaceFragment(VideoCourseDetailFragment.newInstance(videoId, fromSource, category, level), false)
    }
}
