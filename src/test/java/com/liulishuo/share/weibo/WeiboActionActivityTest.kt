package com.liulishuo.share.weibo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import com.liulishuo.share.model.ShareContentPic
import com.liulishuo.share.model.ShareContentText
import com.liulishuo.share.util.ShareCallbackReporter
import com.liulishuo.share.util.ShareResultListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * A text or image share goes to the Weibo app, and the Weibo app's answer reaches the share's listener.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeiboActionActivityTest {

    private val outcomes = mutableListOf<String>()

    private fun share(answer: Intent?): WeiboActionActivity {
        ShareCallbackReporter.setListener(object : ShareResultListener {
            override fun onShareSuccess(platform: Int) { outcomes += "shared" }
            override fun onShareFailure(platform: Int, exception: Exception) { outcomes += "failed" }
            override fun onShareCancel(platform: Int) { outcomes += "cancelled" }
        })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WeiboActionActivity.start2(host, ShareContentText("I dubbed a movie scene"))
        val started = shadowOf(host).nextStartedActivity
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

    @Test
    fun imageGivenAsContentUriGoesOutWithTheShare() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val uri = Uri.parse("content://media/external/images/media/7")
        shadowOf(host.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png.toByteArray()) }
        WeiboActionActivity.start2(host, ShareContentPic(uri.toString(), "My dub", "Dub"))
        val activity = Robolectric.buildActivity(WeiboActionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var toWeibo = shadowOf(activity).nextStartedActivityForResult
        val deadline = System.currentTimeMillis() + 10_000
        while (toWeibo == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            toWeibo = shadowOf(activity).nextStartedActivityForResult
        }
        val image = toWeibo.intent.getByteArrayExtra("image")!!
        val sent = BitmapFactory.decodeByteArray(image, 0, image.size)
        assertEquals(listOf(7, 5), listOf(sent.width, sent.height))
    }
}
