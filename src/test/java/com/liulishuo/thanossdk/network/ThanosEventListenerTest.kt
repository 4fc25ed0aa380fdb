package com.liulishuo.thanossdk.network

import android.content.Context
import com.liulishuo.thanossdk.AppContextHolder
import com.liulishuo.thanossdk.ConfigStore
import com.liulishuo.thanossdk.api.SdkSettings
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import thanos.NetworkMetrics

/** The SDK's own client (ThanosNetwork) with its metrics listener, against a local log server. */
@RunWith(RobolectricTestRunner::class)
class ThanosEventListenerTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @After
    fun stop() {
        server.stop(0)
        com.liulishuo.thanossdk.api.config = null
    }

    @Test
    fun aCallEndingInA3xxStillReportsItsMetrics() {
        // A 302 with no Location is handed back to the caller: OkHttp has nowhere to follow it.
        server.createContext("/upload") { exchange ->
            exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val store = ConfigStore.createStore(app)
        store.edit { putString("host", "http://127.0.0.1:${server.address.port}") }
        val written = mutableListOf<ByteString>()
        com.liulishuo.thanossdk.api.config = object : SdkSettings {
            override fun isEnabled() = true
            override fun setEnabled(isEnabled: Boolean) = Unit
            override fun saveTimestamp(context: Context?, timestamp: Long?) = Unit
            override fun readStoredString(context: Context?): String? = null
            override fun isReady() = true
            override fun writeBytes(data: ByteString) { written.add(data) }
            override fun setSessionId(sessionId: String?) = Unit
        }
        val log = File.createTempFile("thanos", ".log").apply { writeText("log line"); deleteOnExit() }

        val failed = ThanosNetwork("app", store, "secret", OkHttpClient.Builder()).uploadLog(log)

        assertEquals(1, failed)
        assertEquals(1, written.size)
        val metrics = NetworkMetrics.ADAPTER.decode(written[0])
        assertEquals(302, metrics.network_transaction_metrics.single().response.status_code)
    }
}
