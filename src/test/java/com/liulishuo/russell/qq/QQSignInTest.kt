package com.liulishuo.russell.qq

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.liulishuo.lingochamp.login.russell.RussellEnv
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** QQ authorization through the app's auth context (RussellEnv), started from a fragment: it asks the QQ app for a login. */
@RunWith(RobolectricTestRunner::class)
class QQSignInTest {
    private val android: Context = RuntimeEnvironment.getApplication()

    @Test
    fun fragmentStartsQqLogin() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "qq").commitNow()

        with(RussellEnv) {
            QQAuthorize.process(Tencent.createInstance("qq-app", android) to QQAuthorize(QQAuthorize.AuthInput.FragmentInput(fragment, false), "get_simple_userinfo"), android) {}
        }
        val login = shadowOf(host).nextStartedActivityForResult
        assertEquals(Tencent.ACTION_LOGIN, login.intent.action)
        assertEquals("get_simple_userinfo", login.intent.getStringExtra("scope"))
    }
}
