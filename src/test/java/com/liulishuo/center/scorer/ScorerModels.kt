package com.liulishuo.center.scorer

import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The downloaded scorer models, put on disk after the app's own asset check has run (5 s after
 * its start), which deletes model files whose hash doesn't match their name.
 */
fun haveScorerModels() {
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
    LCDeliteAssetIniter.resources.values.forEach { it.file.parentFile!!.mkdirs(); it.file.writeText("model") }
}
