package com.liulishuo.premium

import android.app.Activity
import android.app.AlertDialog
import app.appcontext.AppContext
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The premium plugin that the navigator hands out confirms an external purchase with its dialog. */
@RunWith(RobolectricTestRunner::class)
class PremiumPluginTest {

    @Test
    fun externalPurchaseShowsSuccessDialogAndClosesScreenOnDismiss() {
        AppContext.init(RuntimeEnvironment.getApplication())
        AppNavigator.registerPlugins()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        AppNavigator.getPremiumPlugin().externalPurchaseSuccess(activity, "premium.month", mapOf("source" to "web"))
        ShadowLooper.idleMainLooper()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Welcome to Premium", Shadows.shadowOf(dialog).title.toString())
        dialog.dismiss()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
