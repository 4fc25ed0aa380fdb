package com.liulishuo.lingouploader

import android.content.Intent
import backend.BackendServer
import backend.signInAtFreshBackend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import uploader.InstanceHolder
import uploader.Metric
import uploader.MetricsRegistry
import app.oss.OssTokenCache
import java.io.File

/**
 * The metric uploader's periodic service sends each pending file of the registered metrics to the
 * backend stand-in's analysis storage, and drops the files that the storage took.
 */
@RunWith(RobolectricTestRunner::class)
class PeriodicUploadServiceTest {

    @Test
    fun pendingMetricFileIsUploadedAndDropped() {
        val app = RuntimeEnvironment.getApplication()
        signInAtFreshBackend()
        InstanceHolder.init(app)
        // a storage token kept from an earlier backend session would be refused
        OssTokenCache.evictToken("analysis")
        MetricsRegistry.register(Metric("play_stats"))
        val pending = File(app.filesDir, "lingouploader/play_stats/0001.json")
        pending.parentFile!!.mkdirs()
        pending.writeText("""{"played_ms":1500}""")

        Robolectric.buildService(PeriodicUploadService::class.java, Intent()).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 180_000
        while (pending.exists()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("the pending metric file's upload never came (waited 3 min)")
            Thread.sleep(20); ShadowLooper.idleMainLooper()
        }

        assertFalse(pending.exists())
        val uploaded = BackendServer.uploaded("/play_stats/0001.json")
        assertTrue(uploaded != null)
        assertArrayEquals("""{"played_ms":1500}""".toByteArray(), uploaded)
    }
}
