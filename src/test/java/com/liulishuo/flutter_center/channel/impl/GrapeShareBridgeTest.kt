package com.liulishuo.flutter_center.channel.impl

import android.Manifest
import android.app.Activity
import android.os.Looper
import com.liulishuo.flutter_center.base.CommonFlutterActivity
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import res.ShareStrings
import java.io.File

/** A Flutter page saves a picture to the gallery, once storage may be written, and tells the user. */
@RunWith(RobolectricTestRunner::class)
class GrapeShareBridgeTest {

    @Test
    fun savedPictureGoesToTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(host, "poster", false)
        val page = Robolectric.buildActivity(CommonFlutterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val dart = (page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine!!.dartExecutor.dartSide
        val picture = File(app.cacheDir, "poster.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        var answer: Any? = "unanswered"
        MethodChannel(dart, GrapeShareBridge.BRIDGE_NAME).invokeMethod(GrapeShareBridge.METHOD_SAVE_PIC_TO_GALLERY,
            """{"result":"${picture.path}"}""", object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            })
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(page).nextStartedActivity?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("{}", answer)
        assertEquals(app.getString(ShareStrings.saveImageSuccess), ShadowToast.getTextOfLatestToast())
    }
}
