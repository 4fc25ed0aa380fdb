package com.liulishuo.share.weibo

import android.app.Activity
import android.content.Intent
import com.liulishuo.share.model.ShareContentText
import com.liulishuo.share.util.ShareCallbackReporter
import com.liulishuo.share.util.ShareResultListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A text share goes to the Weibo app, and the Weibo app's answer reaches the share's listener.
 */
@RunWith(RobolectricTestRunner::class)
class WeiboActionActivityTest {

    private val outcomes = mutableListOf<String>()

    private fun share(answer: Intent?): WeiboActionActivity {
        ShareCallbackReporter.setListener(object : ShareResultListener {
            override fun onShareSuccess(platform: Int) { outcomes += "shared" }
            override fun onShareFailure(platform: Int, exception: Exception) { outcomes += "failed" }
            override fun onShareCancel(platform: Int) { outcomes += "cancelled" }
        })
        WeiboActionActivity.start2(RuntimeEnvironment.getApplication(), ShareContentText("I dubbed a movie scene"))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(WeiboActionActivity::class.java, started).setup().get()
        val toWeibo = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.sina.weibo", toWeibo.intent.`package`)
        assertEquals("I dubbed a movie scene", toWeibo.intent.getStringExtra("text"))
        shadowOf(activity).receiveResult(toWeibo.intent, Activity.RESULT_OK, answer)
        return activity
    }

    @Test
    fun weiboAnswerReachesTheListener() {
        val activity = share(Intent().putExtra("errCode", 0))

        assertEquals(listOf("shared"), outcomes)
        assertTrue(activity.isFinishing)
    }
}
