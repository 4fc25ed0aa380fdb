package com.liulishuo.center.download

import android.os.Looper
import org.robolectric.RobolectricTestRunner
import app.analytics.UmsActionSink
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ums.UmsParam
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DownloadControllerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: HttpServer
    private var requests = 0
    private val actions = mutableListOf<String>()
    private val bodies = mutableMapOf<String, ByteArray>()

    private val sink = object : UmsActionSink {
        override fun cloneUmsActionContext() = HashMap<String, String>()
        override fun doUmsAction(action: String, payload: Map<String, String>?) {
            actions += action
        }
        override fun doUmsAction(action: String, vararg params: UmsParam) {
            actions += action
        }
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests++
            val body = if (exchange.requestURI.path == "/missing") null
                else bodies[exchange.requestURI.path] ?: "content of ${exchange.requestURI.path}".toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() {
        DownloadController.reset()
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun runUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("$what never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun filesAlreadyOnDiskSucceedWithoutDownloading() {
        val local = folder.newFile("lesson.mp3")
        var succeeded = false
        DownloadController.startDownloads(arrayListOf(DownloadModel(url("/lesson.mp3"), local.path)), sink) { succeeded = true }
        assertTrue(succeeded)
        assertEquals(0, requests)
    }

    @Test
    fun missingFilesAreDownloadedAndMovedIntoPlaceBeforeSuccess() {
        val first = File(folder.root, "a/one.mp3")
        val second = File(folder.root, "b/two.mp3")
        val present = folder.newFile("three.mp3")
        var successes = 0
        DownloadController.startDownloads(
            arrayListOf(
                DownloadModel(url("/one.mp3"), first.path),
                DownloadModel(url("/two.mp3"), second.path),
                DownloadModel(url("/three.mp3"), present.path)
            ), sink
        ) { successes++ }
        runUntil("the downloads' success") { successes > 0 }

        assertEquals(1, successes)
        assertEquals(2, requests)
        assertEquals("content of /one.mp3", first.readText())
        assertEquals("content of /two.mp3", second.readText())
        assertFalse(File(first.path + "_tmp").exists())
        assertTrue(actions.contains("download_complete"))
    }

    @Test
    fun aFailedDownloadReportsAndNeverSucceeds() {
        val target = File(folder.root, "gone.mp3")
        var succeeded = false
        DownloadController.startDownloads(arrayListOf(DownloadModel(url("/missing"), target.path)), sink) { succeeded = true }
        runUntil("the download_failed report") { actions.contains("download_failed") }

        assertTrue(actions.contains("download_failed"))
        assertFalse(succeeded)
        assertFalse(target.exists())
    }

    @Test
    fun aFailedDownloadCallsTheErrorCallback() {
        var failed = false
        DownloadController.startDownloads(arrayListOf(DownloadModel(url("/missing"), File(folder.root, "gone.mp3").path)), sink, { failed = true }) {}
        runUntil("the error callback") { failed }
    }

    @Test
    fun anArchiveThatFailsToUnzipLeavesNoPartOfItsFolder() {
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z ->
                z.putNextEntry(ZipEntry("a.txt")); z.write("first".toByteArray()); z.closeEntry()
                z.putNextEntry(ZipEntry("b.txt")); z.write("second entry".toByteArray()); z.closeEntry()
            }
        }.toByteArray()
        // b.txt's compressed data starts after its 30-byte local header and name; 0xFF there is a
        // deflate block of the reserved type, so unzipping fails after a.txt is written.
        val second = (1 until zip.size - 3).first { zip[it] == 0x50.toByte() && zip[it + 1] == 0x4b.toByte() && zip[it + 2] == 3.toByte() && zip[it + 3] == 4.toByte() }
        zip[second + 30 + "b.txt".length] = 0xFF.toByte()
        bodies["/lesson.zip"] = zip
        val dir = File(folder.root, "lesson")
        val models = arrayListOf(DownloadModel(url("/lesson.zip"), File(folder.root, "lesson.zip").path, dir.path, needUnzip = true))
        var succeeded = false
        DownloadController.startDownloads(models, sink) { succeeded = true }
        runUntil("the download_failed report") { actions.contains("download_failed") }

        assertFalse(succeeded)
        assertFalse(dir.exists())
        assertFalse(DownloadController.checkFilesExist(models))
    }
}
