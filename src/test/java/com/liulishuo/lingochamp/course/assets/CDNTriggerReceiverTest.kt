package com.liulishuo.lingochamp.course.assets

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.asset.RefreshScheduler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A connectivity change in the running app reaches CDNTriggerReceiver, which asks the app's CDN scheduler to refresh. */
@RunWith(RobolectricTestRunner::class)
class CDNTriggerReceiverTest {

    @Test
    fun connectivityChangeStartsTheCdnScheduler() {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        val scheduler = RefreshScheduler::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }
        assertTrue((scheduler.get(null) as Lazy<*>).isInitialized())
    }
}
