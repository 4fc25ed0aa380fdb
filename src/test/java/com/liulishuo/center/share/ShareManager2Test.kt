package com.liulishuo.center.share

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import app.appcontext.AppContext
import com.liulishuo.center.model.GrapeShareContentModel
import com.liulishuo.center.model.GrapeSharePlatform
import com.liulishuo.center.model.GrapeShareResult
import com.liulishuo.center.model.GrapeShareType
import com.liulishuo.share.util.ShareCallbackReporter
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing as the app starts it: ShareManager2.initSdk at start, then share to a platform. */
@RunWith(RobolectricTestRunner::class)
class ShareManager2Test {
    private lateinit var app: Application
    private val results = mutableListOf<GrapeShareResult>()
    private val content = GrapeShareContentModel("title", "content", "https://example.com/a.png")

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        ShareManager2.initSdk(app)
    }

    @Test
    fun sharingToAMissingAppReportsNoApp() {
        ShareManager2.share(app, GrapeSharePlatform.WECHAT_FRIENDS, GrapeShareType.TEXT, content) { results.add(it) }
        ShareManager2.share(app, GrapeSharePlatform.XHS, GrapeShareType.IMAGE, content) { results.add(it) }
        assertEquals(listOf(GrapeShareResult.NOAPP, GrapeShareResult.NOAPP), results)
    }

    @Test
    fun xhsImageShareHandsTheNoteToTheAppAndReportsSuccess() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.xingin.xhs" })
        ShareManager2.share(app, GrapeSharePlatform.XHS, GrapeShareType.IMAGE, content) { results.add(it) }
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.xingin.xhs", sent.`package`)
        assertEquals("content", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(listOf(GrapeShareResult.SUCCESS), results)
    }

    @Test
    fun weChatAnswerReachesTheListenerOfTheShare() {
        val handler = ShareManager2.createWeChatHandler(app, ShareManager2.getWXApi(app))
        val outcomes = mutableListOf<String>()
        handler.onShareResult(object : com.liulishuo.share.util.ShareListener {
            override fun onSuccess(i: Int) { outcomes.add("success") }
            override fun onFailure(i: Int, exception: Exception) { outcomes.add("failure") }
            override fun onCancel(i: Int) { outcomes.add("cancel") }
        })
        ShareCallbackReporter.notifyResult(app, BaseResp.ErrCode.ERR_USER_CANCEL)
        // The answer is delivered once: a later answer has no share to go to.
        ShareCallbackReporter.notifyResult(app, BaseResp.ErrCode.ERR_OK)
        assertEquals(listOf("cancel"), outcomes)
    }
}
