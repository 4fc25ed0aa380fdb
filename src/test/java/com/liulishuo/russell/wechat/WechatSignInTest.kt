package com.liulishuo.russell.wechat

import android.content.Context
import app.russell.request.RequestExecutor
import backend.BackendServer
import com.liulishuo.russell.AppIdKind
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.InitiateOAuthCode
import com.liulishuo.russell.crypto.RSAEncryptedGsonEncoder
import com.liulishuo.russell.crypto.withGson
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.narrow
import com.liulishuo.russell.okhttp3.AuthDefaults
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

/** WeChat sign-in: the auth code that WeChat answers with (through WXEntryActivity's handler) signs in its account. */
@RunWith(RobolectricTestRunner::class)
class WechatSignInTest {
    private val android: Context = RuntimeEnvironment.getApplication()

    @Test
    fun wechatAnswerSignsIn() {
        val port = BackendServer.start()
        BackendServer.reset()
        val auth = object : AuthContext {
            override val baseURL = "http://127.0.0.1:$port"
            override val appIdKind = AppIdKind.GRAPE
            override val poolId = "pool"
            override val network: RequestExecutor = AuthDefaults.instance.withGson(
                encoder = RSAEncryptedGsonEncoder.default(android, RSAEncryptedGsonEncoder.devAppId))
            override fun getDeviceId(context: Context) = "device-1"
        }
        var answer: Either<Throwable, SendAuthResp>? = null
        with(auth) {
            WechatAuthorize.process(WXAPIFactory.createWXAPI(android, "wx-app", true) to WechatAuthorize("snsapi_userinfo", "grape_wechat_login"), android) { answer = it }
        }
        // What WeChat's app hands WXEntryActivity, which passes it to the handler.
        WechatEventHandler.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-1001"; state = "grape_wechat_login"; url = ""; lang = "zh_CN" })
        val code = (answer as Right).value.code

        val done = CountDownLatch(1)
        var response: Either<Throwable, AuthResponse>? = null
        with(auth) { InitiateOAuthCode.process(InitiateOAuthCode("WECHAT", "wx-app", code, false), android) { response = it; done.countDown() } }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("u-1001", ((response as Right).value.narrow() as Right).value.id)
    }
}
