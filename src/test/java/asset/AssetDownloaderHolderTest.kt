package asset

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.appcontext.AppContext
import app.asset.AssetStorageHolder
import app.asset.BaseAsset
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/** The lesson download as the exercise screens start it: holder, asset downloader, file downloader. */
@RunWith(RobolectricTestRunner::class)
class AssetDownloaderHolderTest {
    private lateinit var server: HttpServer
    private val requests = CopyOnWriteArrayList<String>()

    private var progress: Pair<Int, Int>? = null
    private val errors = mutableListOf<Throwable>()
    private var result: Pair<List<BaseAsset>, List<BaseAsset>>? = null

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add(path)
            if (path.startsWith("/missing")) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                val body = "bytes of $path".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
        AppContext.init(RuntimeEnvironment.getApplication())
        AssetStorageHolder.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun asset(name: String) =
        BaseAsset(URL("http", server.address.hostString, server.address.port, "/$name"), null)

    private fun download(assets: List<BaseAsset>) {
        result = null
        AssetDownloaderHolder.instance.download(
            assets,
            onProgress = { done, all -> progress = done.size to all.size },
            onError = { errors.add(it) },
            onComplete = { downloaded, failed -> result = downloaded to failed })
        val deadline = System.currentTimeMillis() + 180_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        if (result == null) throw AssertionError("the downloader's onComplete never came (waited 3 min)")
    }

    @Test
    fun downloadsEachAssetIntoTheLessonFolderAndThenFindsItThere() {
        val audio = asset("audio-${System.nanoTime()}.mp3")
        val picture = asset("picture-${System.nanoTime()}.png")

        download(listOf(audio, picture))

        assertEquals(listOf(audio, picture).toSet(), result!!.first.toSet())
        assertEquals(emptyList<BaseAsset>(), result!!.second)
        assertEquals(2 to 2, progress)
        assertTrue(errors.isEmpty())
        assertEquals("bytes of ${audio.remoteURL.path}", File(audio.localFileName).readText())

        // Downloaded assets are read from disk: a second download asks the server for nothing.
        val served = requests.size
        download(listOf(audio, picture))
        assertEquals(listOf(audio, picture), result!!.first)
        assertEquals(served, requests.size)
    }

    @Test
    fun aDownloadStartedWhileAnotherRunsLetsBothFinish() {
        val first = asset("first-${System.nanoTime()}.mp3")
        val second = asset("second-${System.nanoTime()}.mp3")
        var firstResult: Pair<List<BaseAsset>, List<BaseAsset>>? = null
        AssetDownloaderHolder.instance.download(listOf(first), { _, _ -> }, { errors.add(it) }, { downloaded, failed -> firstResult = downloaded to failed })

        download(listOf(second))

        assertEquals(listOf(second) to emptyList<BaseAsset>(), result)
        val deadline = System.currentTimeMillis() + 180_000
        while (firstResult == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        if (firstResult == null) throw AssertionError("the first download's onComplete never came (waited 3 min)")
        assertEquals(listOf(first) to emptyList<BaseAsset>(), firstResult)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aFailedFileIsReportedOnceAndListedAsFailed() {
        val good = asset("good-${System.nanoTime()}.mp3")
        val missing = asset("missing-${System.nanoTime()}.mp3")
        val alsoMissing = asset("missing-other-${System.nanoTime()}.mp3")

        download(listOf(good, missing, alsoMissing))

        assertEquals(listOf(good), result!!.first)
        assertEquals(setOf(missing, alsoMissing), result!!.second.toSet())
        assertEquals(1, errors.size)
        assertEquals(3 to 3, progress)
        assertTrue(!File(missing.localFileName).exists())
    }
}
