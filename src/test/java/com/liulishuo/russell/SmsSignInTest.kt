package com.liulishuo.russell

import android.content.Context
import app.russell.request.RequestExecutor
import backend.BackendServer
import com.liulishuo.russell.crypto.RSAEncryptedGsonEncoder
import com.liulishuo.russell.crypto.withGson
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.okhttp3.AuthDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Phone number and SMS code sign-in against the account stand-in, with the encrypted fields. */
@RunWith(RobolectricTestRunner::class)
class SmsSignInTest {
    private val android: Context = RuntimeEnvironment.getApplication()
    private lateinit var auth: AuthContext

    @Before
    fun setUp() {
        val port = BackendServer.start()
        BackendServer.reset()
        auth = object : AuthContext {
            override val baseURL = "http://127.0.0.1:$port"
            override val appIdKind = AppIdKind.GRAPE
            override val poolId = "pool"
            override val network: RequestExecutor = AuthDefaults.instance.withGson(
                encoder = RSAEncryptedGsonEncoder.default(android, RSAEncryptedGsonEncoder.devAppId))
            override fun getDeviceId(context: Context) = "device-1"
        }
    }

    private fun <T, R> run(processor: Processor<T, R>, input: T): Either<Throwable, R> {
        val done = CountDownLatch(1)
        var result: Either<Throwable, R>? = null
        with(auth) { processor.process(input, android) { result = it; done.countDown() } }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result!!
    }

    private fun challenge(mobile: String) =
        (run(RequestVerificationCode, InitiateSms(mobile, false)) as Right).value as RequestVerificationCode.Outcome.SmsCodeChallenge

    @Test
    fun codeSignsInAndWrongCodeIsRefused() {
        val first = challenge("13800000001")
        val wrong = run(RespondSMSWithoutCode("13800000001", false, first.session, first.challengeInfo), "000000")
        assertEquals("invalid_grant", ((wrong as Left).value.findRoot() as RussellException).code)

        val second = challenge("13800000001")
        val signedIn = run(RespondSMSWithoutCode("13800000001", false, second.session, second.challengeInfo), "246810")
        val user = (signedIn as Right).value
        assertEquals("u-1001", user.id)
        assertTrue(!user.accessToken.isNullOrEmpty())
    }

    private fun Throwable.findRoot(): Throwable = (this as? ProcessorException)?.findRootCause() ?: this
}
