package com.liulishuo.russell.wechat

import android.content.Context
import backend.BackendServer
import com.liulishuo.lingochamp.login.russell.RussellEnv
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.narrow
import com.liulishuo.sdk.config.LCAppConfig
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** WeChat sign-in through the app's auth context (LCAuthEnv): the auth code that WeChat answers with (through WXEntryActivity's handler) signs in its account. */
@RunWith(RobolectricTestRunner::class)
class WechatSignInTest {
    private val android: Context = RuntimeEnvironment.getApplication()

    @Test
    fun wechatAnswerSignsIn() {
        BackendServer.start()
        BackendServer.reset()
        // the app's auth context reaches the account host of the config, which the start loads
        val until = System.currentTimeMillis() + 180_000
        while (!LCAppConfig.Host.ACCOUNT.url().startsWith("http"))
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the app's account host from its config never came (waited 3 min)")
        var answer: Either<Throwable, SendAuthResp>? = null
        with(RussellEnv) {
            WechatAuthorize.process(WXAPIFactory.createWXAPI(android, "wx-app", true) to WechatAuthorize("snsapi_userinfo", "grape_wechat_login"), android) { answer = it }
        }
        // What WeChat's app hands WXEntryActivity, which passes it to the handler.
        WechatEventHandler.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-1001"; state = "grape_wechat_login"; url = ""; lang = "zh_CN" })
        val code = (answer as Right).value.code

        val done = CountDownLatch(1)
        var response: Either<Throwable, AuthResponse>? = null
        with(RussellEnv) { InitiateOAuthCode.process(InitiateOAuthCode("WECHAT", "wx-app", code, false), android) { response = it; done.countDown() } }
        assertTrue("the WeChat code's sign-in answer never came (waited 3 min)", done.await(60, TimeUnit.SECONDS))
        assertEquals("u-1001", ((response as Right).value.narrow() as Right).value.id)
    }
}
