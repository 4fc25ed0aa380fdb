package com.liulishuo.pellelix.language

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A change of the system language reaches the app (as its start registers the listener), which takes the new language and refreshes home. */
@RunWith(RobolectricTestRunner::class)
class LCLanguageTest {

    @Test
    fun systemLanguageChangeIsTakenAndHomeRefreshed() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("en", LCLanguage.getLanguageTag())

        RuntimeEnvironment.setQualifiers("zh-rTW")
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("zh", LCLanguage.getLanguageTag())
        assertEquals("/scholarship/calendar", shadowOf(app).nextStartedActivity.getStringExtra("BUNDLE_PAGE_ROUTE"))
    }
}
