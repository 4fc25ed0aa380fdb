package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.RealName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the real-name status of a signed-in account leads to: bind a mobile, verify it, a renew prompt, or nothing. */
@RunWith(RobolectricTestRunner::class)
class RealNameBranchTest {
    private val android: Context = RuntimeEnvironment.getApplication()

    private fun branch(status: Map<String, Any?>): Any {
        var shown: Any = "not handled"
        RealName.Status(status).toUIElement(android, "token-1", null,
            onPromptDialog = { shown = it }, onRealNameIntent = { shown = it }, onNotHandled = { shown = "not handled" })
        return shown
    }

    @Test
    fun accountWithoutMobileIsSentToBindOrVerifyIt() {
        val bind = branch(mapOf("isVerified" to false)) as Intent
        assertEquals(NavigationActivity::class.java.name, bind.component!!.className)
        assertEquals(1, bind.getIntExtra("type", -1))
        assertEquals("token-1", bind.getStringExtra("token"))

        val verify = branch(mapOf("session" to "ss-1", "skip" to false)) as Intent
        assertEquals(0, verify.getIntExtra("type", -1))
        assertEquals("ss-1", verify.getStringExtra("session"))
    }

    @Test
    fun boundMobileIsCheckedByMessageVerifiedAndRenew() {
        val bound = mapOf("mobile" to "138****0001", "message" to "please verify")
        assertEquals("not handled", branch(mapOf("mobile" to "138****0001", "isVerified" to false)))
        assertEquals("please verify", ((branch(bound + ("isVerified" to false)) as Intent).getParcelableExtra<RealNameUI>("ui")!!).msg)
        assertTrue(branch(bound + ("needRenew" to true)) is RussellTemporaryIDDialog)
        assertEquals("not handled", branch(bound + ("isVerified" to true)))
    }
}
