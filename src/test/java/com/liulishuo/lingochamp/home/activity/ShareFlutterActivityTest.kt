package com.liulishuo.lingochamp.home.activity

import app.resids.layout.ViewIdResIds
import io.flutter.embedding.android.FlutterFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The share page lays out its page container (the layout its fixed id names) and shows its Flutter page in it. */
@RunWith(RobolectricTestRunner::class)
class ShareFlutterActivityTest {

    @Test
    fun sharePageShowsItsFlutterPageInItsContainer() {
        val activity = Robolectric.buildActivity(ShareFlutterActivity::class.java).setup().get()

        val page = activity.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment
        assertEquals(ViewIdResIds.ACTION_ID, page.id)
    }
}
