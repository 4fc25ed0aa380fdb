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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Sign-in steps of the auth SDK against the account stand-in: phone and SMS code (with the encrypted fields), password, token refresh and sign-out. */
@RunWith(RobolectricTestRunner::class)
class SignInSessionTest {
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

    @Test
    fun passwordSignsInAndWrongPasswordIsRefused() {
        val wrong = run(LoginByPassword.LoginByPasswordStep, LoginByPassword("13800000002", "lingo-0000"))
        assertTrue(((wrong as? Right)?.value?.narrow() ?: wrong) is Left)
        val signedIn = run(LoginByPassword.LoginByPasswordStep, LoginByPassword("13800000002", "lingo-1002"))
        assertEquals("u-1002", (((signedIn as Right).value.narrow()) as Right).value.id)
    }

    @Test
    fun refreshRenewsTokensAndSignOutEndsThem() {
        val challenge = challenge("13800000001")
        val user = (run(RespondSMSWithoutCode("13800000001", false, challenge.session, challenge.challengeInfo), "246810") as Right).value
        val renewed = renew(user.accessToken!!, user.refreshToken!!)
        assertTrue((renewed as Right).value.accessToken != user.accessToken)

        val signedOut = run(SignOut, SignOut(AppIdKind.GRAPE, renewed.value.accessToken!!, renewed.value.refreshToken!!))
        assertTrue(signedOut is Right)
        val refused = renew(renewed.value.accessToken!!, renewed.value.refreshToken!!)
        assertEquals("invalid_grant", ((refused as Left).value.findRoot() as RussellException).code)
    }

    private fun renew(accessToken: String, refreshToken: String): Either<Throwable, AuthenticationResult> {
        val done = CountDownLatch(1)
        var result: Either<Throwable, AuthenticationResult>? = null
        with(auth) { android.renew(accessToken, refreshToken) { result = it; done.countDown() } }
        // The result comes back on the main looper.
        repeat(200) { if (done.count > 0L) { ShadowLooper.idleMainLooper(); done.await(50, TimeUnit.MILLISECONDS) } }
        return result!!
    }

    private fun Throwable.findRoot(): Throwable = (this as? ProcessorException)?.findRootCause() ?: this
}
