/*
 * Shows UserVideoWorkFragment for a work model passed through a companion field instead of the
 * intent: start() stashes the model and launches, and onCreate hands whatever is stashed at that
 * moment to the fragment. Only the source string travels in the intent.
 */
package com.liulishuo.lingochamp.videocourse.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.lingochamp.videocourse.fragment.UserVideoWorkFragment
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.video_course.UserVideoWorkResponseModel

class UserVideoWorkActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Stays set after onCreate reads it, so only the next stash replaces it, and a recreated
         * activity gets whatever value is current.
         */
        private var pendingModel: UserVideoWorkResponseModel? = null

        fun start(context: Context, model: UserVideoWorkResponseModel?, fromSource: String) {
            stashModel(model)
            val intent = Intent(context, UserVideoWorkActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("extra_from_source", fromSource)
            context.startActivity(intent)
        }

        fun stashModel(model: UserVideoWorkResponseModel?) {
            pendingModel = model
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing source becomes the string unknown.
        val fromSource =
            intent.getStringExtra("extra_from_source") ?: "unknown"
        val fragment = UserVideoWorkFragment.newInstance(pendingModel, fromSource)
        replaceFragment(fragment, false)
    }
}
