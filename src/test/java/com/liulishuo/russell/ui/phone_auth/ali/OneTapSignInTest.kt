package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import android.telephony.TelephonyManager
import app.russell.request.RequestExecutor
import backend.BackendServer
import com.geetest.onelogin.OneLoginHelper
import com.liulishuo.russell.AppIdKind
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.crypto.RSAEncryptedGsonEncoder
import com.liulishuo.russell.crypto.withGson
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.okhttp3.AuthDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** One-tap sign-in: the SIM's number is shown masked, and the carrier's token for it signs its account in. */
@RunWith(RobolectricTestRunner::class)
class OneTapSignInTest {
    private val android: Context = RuntimeEnvironment.getApplication()

    @Test
    fun simNumberSignsInItsAccount() {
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
        val sim = shadowOf(android.getSystemService(TelephonyManager::class.java))
        sim.setLine1Number("+8613800000001")
        sim.setSimOperator("46000")
        OneLoginHelper.with().init(android).register("gt-app", 5000)

        assertEquals("138****0001", requestMaskedPhone(android, tracker, 3000).blockingGet().phoneNumber)
        val token = requestLoginToken(5000).flatMap(LoginTokenValidator).blockingGet()

        val done = CountDownLatch(1)
        var result: Either<Throwable, AuthenticationResult>? = null
        with(auth) {
            InitiateAuthGeetestOneTap.process(InitiateAuthGeetestOneTap(token.token, token.processId, token.authCode, false), android) {
                result = it; done.countDown()
            }
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("u-1001", (result as Right).value.id)
    }
}
