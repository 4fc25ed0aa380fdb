package com.liulishuo.center.share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import com.liulishuo.center.model.SocialShareCampaign
import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.model.SocialShareDataModel
import com.liulishuo.center.model.SocialShareMetaModel
import com.liulishuo.center.model.SocialShareShareSourceModel
import com.liulishuo.center.model.SocialShareType
import com.liulishuo.flutter_center.base.CommonFlutterActivity
import com.liulishuo.flutter_center.channel.impl.SocialShareBridge
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A share opens the Flutter share page, which reads the share from native and sends it
 * to the social app that the user picks there.
 */
@RunWith(RobolectricTestRunner::class)
class ShareManagerTest {

    private fun call(dart: BinaryMessenger, method: String, args: String?): Any? {
        var answer: Any? = "unanswered"
        MethodChannel(dart, SocialShareBridge.BRIDGE_NAME).invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    @Test
    fun sharePageSendsTheShareToThePickedAppAndTellsDartTheResult() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareManager.openSharePage(SocialShareMetaModel(SocialShareType.LINK, SocialShareCampaign.UNKNOWN,
            SocialShareShareSourceModel(custom = "test"), SocialShareDataModel("Join me", "http://x.test/j"),
            listOf(SocialShareChannelModel(SocialShareType.LINK, "line"), SocialShareChannelModel(SocialShareType.LINK, "whatsapp"))))
        val opened = shadowOf(host).nextStartedActivity
        assertEquals("share_v2_page?theme=transparent", opened.getStringExtra("BUNDLE_PAGE_ROUTE"))
        val page = Robolectric.buildActivity(CommonFlutterActivity::class.java, opened).setup().get()
        val dart = (page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine!!.dartExecutor.dartSide

        assertTrue(call(dart, SocialShareBridge.METHOD_GET_SHARE, null).toString().contains("\"linkTitle\":\"Join me\""))
        // WhatsApp is not installed: nothing is sent, and Dart hears so
        assertEquals("{\"result\":\"NOAPP\"}", call(dart, SocialShareBridge.METHOD_SHARE, """{"shareType":"LINK","shareChannel":"whatsapp"}"""))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "jp.naver.line.android" })
        assertEquals("{\"result\":\"SUCCESS\"}", call(dart, SocialShareBridge.METHOD_SHARE, """{"shareType":"LINK","shareChannel":"LINE"}"""))
        var sent = shadowOf(page).nextStartedActivity
        while (sent != null && sent.`package` == null) sent = shadowOf(page).nextStartedActivity
        assertEquals("jp.naver.line.android", sent.`package`)
        assertEquals("Join me\nhttp://x.test/j\n", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
