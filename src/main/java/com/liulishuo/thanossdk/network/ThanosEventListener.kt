/*
 * Collects timing, size, connection and error data for each OkHttp call through the EventListener
 * callbacks, and emits one encoded NetworkMetrics record when the call ends or fails. The
 * companion factory gives every call its own listener with fresh builders, so nothing is shared
 * between calls. Each hop of a call (one request and its response) fills the transaction-level
 * builders. When a hop finishes, reportTransaction appends it to the call-level builder's list,
 * and on a redirect the transaction builders are replaced so the next hop starts empty. The flags
 * redirected, connectionHeld and reusedConnection carry state from one hop's callbacks to the
 * next, and metricsReported lets sendMetrics write only once.
 */
package com.liulishuo.thanossdk.network

import com.liulishuo.thanossdk.api.config
import com.liulishuo.thanossdk.utils.MicroClock
import com.liulishuo.thanossdk.utils.NetworkUtils
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.ByteString
import thanos.NetworkMetrics
import thanos.NetworkTransactionMetrics
import thanos.NetworkTransactionMetricsCommonSize
import thanos.NetworkTransactionMetricsRequest
import thanos.NetworkTransactionMetricsResponse
import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Constructor fields are the mutable per-call state: the call-level builder lives for the whole
 * call, while the five transaction-level builders are vars because responseBodyEnd swaps them for
 * new ones after a redirect.
 */
class ThanosEventListener(
    private val mNetworkMetricsBuilder: NetworkMetrics.Builder,
    private var mNetworkTransactionMetricsBuilder: NetworkTransactionMetrics.Builder,
    private var mNetworkTransactionMetricsRequestCommonSizeBuilder: NetworkTransactionMetricsCommonSize.Builder,
    private var mNetworkTransactionMetricsResponseCommonSizeBuilder: NetworkTransactionMetricsCommonSize.Builder,
    private var mNetworkTransactionMetricsRequestBuilder: NetworkTransactionMetricsRequest.Builder,
    private var mNetworkTransactionMetricsResponseBuilder: NetworkTransactionMetricsResponse.Builder,
    private var redirected: Boolean,
    private var connectionHeld: Boolean,
    private var reusedConnection: Boolean,

    // Set once the metrics have been sent, so that they are sent only once per call.
    private var metricsReported: Boolean,

    private var redirectCount: Int

) : EventListener() {

    /**
     * Holds the raw Location header value from a redirect response until the next hop's
     * requestHeadersStart copies it into the request URL and clears it.
     */
    private var redirectUrl: String? = null

    /**
     * Builds the request and response size messages, wraps them into the request and response
     * messages along with the reuse flag, and appends the finished transaction to the call-level
     * list; it reads whichever builders are current, so it must run before they are replaced.
     */
    private fun reportTransaction() {
        mNetworkMetricsBuilder.network_transaction_metrics.add(
                mNetworkTransactionMetricsBuilder.request(mNetworkTransactionMetricsRequestBuilder.common_size(mNetworkTransactionMetricsRequestCommonSizeBuilder.build()).build())
                        .response(mNetworkTransactionMetricsResponseBuilder.common_size(mNetworkTransactionMetricsResponseCommonSizeBuilder.build()).build())
                        .is_reused_connection(reusedConnection)
                        .build()
        )
    }

    /**
     * Unset optional fields become zero, so a stage that never happened reads as 0 - 0 = 0ms in
     * the timing arithmetic below.
     */
    private fun Int?.unbox() = this ?: 0
    private fun Long?.unbox() = this ?: 0L

    /**
     * Logs twice: the raw message, then a readable breakdown per transaction. Each value is
     * divided to milliseconds before subtracting, so start 1_000_999us and end 1_002_000us print
     * as 1002 - 1000 = 2ms rather than 1.001ms.
     */
    private fun printNetwork(networkMetrics: NetworkMetrics) {
        ThanosSelfLog.info(TAG) {
            networkMetrics.toString()
        }
        ThanosSelfLog.info(TAG) {
            StringBuilder().run {
                append("\n")
                append("Timing:\n")
                append(
                        "任务总耗时:  ${networkMetrics.request_end_timestamp_usec.unbox() / 1000 - networkMetrics.request_start_timestamp_usec.unbox() / 1000})ms\n"
                )
                networkMetrics.network_transaction_metrics.forEach {
                    append("   当前请求: ${it.request.url}\n")
                    append("   开始请求时间: ${(it.fetch_start_timestamp_usec.unbox() / 1000).format()}\n")
                    append("   DNS 解析耗时: ${it.dns_end_lookup_timestamp_usec.unbox() / 1000 - it.dns_start_lookup_timestamp_usec.unbox() / 1000}ms\n")
                    append("   TCP 建连耗时(包括 TLS 握手时间): ${it.tcp_end_timestamp_usec.unbox() / 1000 - it.tcp_start_timestamp_usec.unbox() / 1000}ms\n")
                    append("   TLS 握手耗时: ${it.tls_end_timestamp_usec.unbox() / 1000 - it.tls_start_timestamp_usec.unbox() / 1000}ms\n")
                    append("   客户端发送HTTP请求到服务器所耗费的时间: ${it.request_end_timestamp_usec.unbox() / 1000 - it.request_start_timestamp_usec.unbox() / 1000}ms\n")
                    // Time to first byte runs from the request end stamp, set in
                    // responseHeadersStart, to the response start stamp, which only has
                    // millisecond precision because it comes from receivedResponseAtMillis.
                    append("   响应报文首字节到达时间: ${it.response_start_timestamp_usec.unbox() / 1000 - it.request_end_timestamp_usec.unbox() / 1000}ms\n")
                    append("   客户端从开始接收数据到接收完所有数据的时间: ${it.response_end_timestamp_usec.unbox() / 1000 - it.response_start_timestamp_usec.unbox() / 1000}ms\n")
                    append("   当前请求网络耗时: ${it.response_end_timestamp_usec.unbox() / 1000 - it.fetch_start_timestamp_usec.unbox() / 1000}ms\n")
                }
                toString()
            }
        }
    }

    /**
     * Sets the flag before building, so the first of callEnd or callFailed wins and any later call
     * does nothing. Stamps the call end time and redirect count, then encodes and writes the bytes
     * only when config is non-null; if config is null the flag is still set and nothing is
     * written.
     */
    private fun sendMetrics() {
        if (!metricsReported) {
            metricsReported = true

            val networkMetrics = mNetworkMetricsBuilder.redirect_count(redirectCount)
                    .request_end_timestamp_usec(MicroClock.INSTANCE.currentMicros()).build()
            if (ThanosSelfLog.isEnabled) {
                printNetwork(networkMetrics)
            }
            config?.apply {
                writeBytes(ByteString.of(*networkMetrics.encode()))
            }
        }
    }

    /**
     * Formats milliseconds since the epoch as a date and time, creating a new formatter on each
     * call.
     */
    private fun Long.format(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return simpleDateFormat.format(Date(this))
    }

    /**
     * callEnd comes once per call, after its last hop, so it sends even when that hop's response
     * is a 3xx handed back to the caller.
     */
    override fun callEnd(call: Call?) {
        sendMetrics()
    }

    /**
     * Refills the URL and network fields because a failure can come before requestHeadersStart has
     * set them for this hop. The exception text becomes the error code, and the partial
     * transaction is reported before the metrics are sent.
     */
    override fun callFailed(call: Call?, ioe: IOException?) {
        mNetworkTransactionMetricsRequestBuilder.url = call?.request()?.url()?.toString().orUnknown()
        mNetworkTransactionMetricsRequestBuilder.network_operator = NetworkUtils.getOperatorName()
        mNetworkTransactionMetricsRequestBuilder.network_state = NetworkUtils.getNetworkState()
        mNetworkTransactionMetricsRequestBuilder.radio_access_technology = NetworkUtils.getNetworkType()
        mNetworkTransactionMetricsResponseBuilder.error_code = ioe?.toString().orUnknown()
        // A canceled call whose InterruptedIOException text contains "timeout" counts as NETWORK,
        // and any other canceled call counts as CANCEL. Every failure of a call that was not
        // canceled is NETWORK.
        if (call?.isCanceled == true && ioe != null) {
            if (ioe is InterruptedIOException) {
                if (ioe.toString().contains("timeout")) {
                    mNetworkTransactionMetricsResponseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.NETWORK
                } else {
                    mNetworkTransactionMetricsResponseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.CANCEL
                }
            } else {
                mNetworkTransactionMetricsResponseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.CANCEL
            }
        } else {
            mNetworkTransactionMetricsResponseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.NETWORK
        }

        reportTransaction()
        sendMetrics()
    }

    /**
     * Stamps the fetch start for the first hop only, since callStart does not repeat for
     * redirects, and resets the error type to NONE for later callbacks to overwrite.
     */
    override fun callStart(call: Call?) {

        mNetworkTransactionMetricsBuilder.fetch_start_timestamp_usec = MicroClock.INSTANCE.currentMicros()

        mNetworkTransactionMetricsResponseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.NONE

    }

    /**
     * TLS stamps fall between connectStart and connectEnd, so this TCP span includes the
     * handshake.
     */
    override fun connectEnd(call: Call?, address: InetSocketAddress?, proxy: Proxy?, protocol: Protocol?) {
        mNetworkTransactionMetricsBuilder.tcp_end_timestamp_usec = MicroClock.INSTANCE.currentMicros()
    }

    /**
     * Records the address and proxy of the attempt that failed; if another route then succeeds,
     * connectionAcquired overwrites both.
     */
    override fun connectFailed(
            call: Call?,
            address: InetSocketAddress?,
            proxy: Proxy?,
            protocol: Protocol?,
            ioe: IOException?
    ) {
        mNetworkTransactionMetricsRequestBuilder.ip = address?.address?.hostAddress.orUnknown()
        mNetworkTransactionMetricsBuilder.is_proxy_connection = Proxy.NO_PROXY != proxy
    }

    override fun connectStart(call: Call?, address: InetSocketAddress?, proxy: Proxy?) {
        mNetworkTransactionMetricsBuilder.tcp_start_timestamp_usec = MicroClock.INSTANCE.currentMicros()
    }

    /**
     * On a redirected hop, the fetch start is restamped here. This also overwrites any stamp set
     * by dnsStart earlier in the same hop, so the later acquisition time is the one kept.
     */
    override fun connectionAcquired(call: Call?, connection: Connection?) {
        if (redirected) {
            mNetworkTransactionMetricsBuilder.fetch_start_timestamp_usec = MicroClock.INSTANCE.currentMicros()
        }

        // Reads the private successCount field by reflection: a count above zero means the
        // connection has already carried a successful exchange. If the connection is not a
        // RealConnection, the flag keeps its previous value.
        if (connection is RealConnection) {
            reusedConnection = RealConnection::class.java.getDeclaredField("successCount").apply { isAccessible = true }.getInt(connection) > 0
        }

        // A reused connection ran no DNS, TCP or TLS for this hop, so those stamps are zeroed and
        // their durations print as 0ms.
        when(reusedConnection) {
            true -> {
                mNetworkTransactionMetricsBuilder.dns_start_lookup_timestamp_usec = 0
                mNetworkTransactionMetricsBuilder.dns_end_lookup_timestamp_usec = 0
                mNetworkTransactionMetricsBuilder.tls_start_timestamp_usec = 0
                mNetworkTransactionMetricsBuilder.tls_end_timestamp_usec = 0
                mNetworkTransactionMetricsBuilder.tcp_start_timestamp_usec = 0
                mNetworkTransactionMetricsBuilder.tcp_end_timestamp_usec = 0
            }
            else -> {}
        }

        // Proxy and IP come from the route of the connection actually acquired.
        val proxy = connection?.route()?.proxy()
        mNetworkTransactionMetricsBuilder.is_proxy_connection = Proxy.NO_PROXY != proxy
        val currentIpAddress = connection?.route()?.socketAddress()?.address?.hostAddress
        mNetworkTransactionMetricsRequestBuilder.ip = currentIpAddress.orUnknown()
    }

    /**
     * Clearing this stops the next hop's requestHeadersStart from treating the connection as still
     * held.
     */
    override fun connectionReleased(call: Call?, connection: Connection?) {
        connectionHeld = false
    }

    /**
     * A literal IPv4 host needs no lookup, so both DNS stamps are zeroed instead of recording a
     * real duration.
     */
    override fun dnsEnd(call: Call?, domainName: String?, inetAddressList: List<InetAddress>?) {
        if (NetworkUtils.isValidIpv4Address(domainName)) {
            mNetworkTransactionMetricsBuilder.dns_start_lookup_timestamp_usec = 0
            mNetworkTransactionMetricsBuilder.dns_end_lookup_timestamp_usec = 0
        } else {
            mNetworkTransactionMetricsBuilder.dns_end_lookup_timestamp_usec = MicroClock.INSTANCE.currentMicros()
        }
    }

    /**
     * On a redirected hop that needs a new connection, this is the first stamp of the hop.
     */
    override fun dnsStart(call: Call?, domainName: String?) {
        if (redirected) {
            mNetworkTransactionMetricsBuilder.fetch_start_timestamp_usec = MicroClock.INSTANCE.currentMicros()
        }

        mNetworkTransactionMetricsBuilder.dns_start_lookup_timestamp_usec = MicroClock.INSTANCE.currentMicros()
    }

    override fun requestBodyEnd(call: Call?, byteCount: Long) {
        mNetworkTransactionMetricsRequestCommonSizeBuilder.body_length = byteCount
    }

    /**
     * A null request or headers gives a header length of 0.
     */
    override fun requestHeadersEnd(call: Call?, request: Request?) {
        mNetworkTransactionMetricsRequestCommonSizeBuilder.header_length =
                request?.headers()?.byteCount().unbox()
    }

    /**
     * connectionHeld is true here only when the previous hop finished its body and no release came
     * in between. In that case this hop gets no connect callbacks, so its fetch start is stamped
     * now. The network fields are refreshed on every hop.
     */
    override fun requestHeadersStart(call: Call?) {
        mNetworkTransactionMetricsBuilder.request_start_timestamp_usec = MicroClock.INSTANCE.currentMicros()
        if (connectionHeld) {
            mNetworkTransactionMetricsBuilder.fetch_start_timestamp_usec = MicroClock.INSTANCE.currentMicros()
        }

        mNetworkTransactionMetricsRequestBuilder.network_operator = NetworkUtils.getOperatorName()
        mNetworkTransactionMetricsRequestBuilder.network_state = NetworkUtils.getNetworkState()
        mNetworkTransactionMetricsRequestBuilder.radio_access_technology = NetworkUtils.getNetworkType()
        // call.request() returns the original request, so on a redirect hop the pending Location
        // value replaces it; that value is stored as the raw header text.
        mNetworkTransactionMetricsRequestBuilder.url = call?.request()?.url()?.toString().orUnknown()
        redirectUrl?.let { redirectUrl ->
            mNetworkTransactionMetricsRequestBuilder.url = redirectUrl
            this.redirectUrl = null
        }
    }

    /**
     * Ends a hop. The response total is the header length plus the body length, with unset parts
     * counted as 0, for example 250 + 0 = 250 for an empty body. A connection still held from the
     * previous hop marks this hop as reused.
     */
    override fun responseBodyEnd(call: Call?, byteCount: Long) {
        mNetworkTransactionMetricsBuilder.response_end_timestamp_usec = MicroClock.INSTANCE.currentMicros()

        if (call?.isCanceled == true) {
            mNetworkTransactionMetricsResponseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.CANCEL
        }
        // 这里结束了一个 transaction
        mNetworkTransactionMetricsResponseCommonSizeBuilder.body_length = byteCount
        mNetworkTransactionMetricsResponseCommonSizeBuilder.total_length =
                mNetworkTransactionMetricsResponseCommonSizeBuilder.header_length.unbox() +
                        mNetworkTransactionMetricsResponseCommonSizeBuilder.body_length.unbox()

        if (connectionHeld) {
            reusedConnection = true
        }

        // A canceled hop is not appended here.
        if (call?.isCanceled != true) {
            reportTransaction()
        }

        connectionHeld = true

        // After a redirect, all five transaction builders are replaced and the count goes up. For
        // example, two redirects followed by a 200 leave redirectCount at 2, with three
        // transactions appended when none is canceled.
        when (redirected) {
            true -> {
                // Redirect has occurred, so we should start over with new metrics recording
                mNetworkTransactionMetricsBuilder = NetworkTransactionMetrics.Builder()
                mNetworkTransactionMetricsRequestCommonSizeBuilder = NetworkTransactionMetricsCommonSize.Builder()
                mNetworkTransactionMetricsResponseCommonSizeBuilder = NetworkTransactionMetricsCommonSize.Builder()
                mNetworkTransactionMetricsRequestBuilder = NetworkTransactionMetricsRequest.Builder()
                mNetworkTransactionMetricsResponseBuilder = NetworkTransactionMetricsResponse.Builder()
                redirectCount++
            }
            else -> {}
        }
    }

    /**
     * Records the trace id header, the protocol name and the status. isRedirect decides whether
     * the next hop is treated as a redirect, and in that case the Location header is kept for it.
     */
    override fun responseHeadersEnd(call: Call?, response: Response?) {
        mNetworkTransactionMetricsResponseBuilder.x_b3_trace_id = response?.header("X-B3-Traceid").orUnknown()
        mNetworkTransactionMetricsBuilder.network_protocol_name = response?.protocol()?.name.orUnknown()
        redirected = response?.isRedirect == true
        if (redirected) {
            response?.header("Location")?.let { newUrl ->
                redirectUrl = newUrl
            }
        }

        response?.let {
            // Converts milliseconds to microseconds, so this stamp ends in 000.
            mNetworkTransactionMetricsBuilder.response_start_timestamp_usec = it.receivedResponseAtMillis() * 1000
        }


        mNetworkTransactionMetricsResponseCommonSizeBuilder.header_length = response?.headers()?.byteCount().unbox()

        val responseCode = response?.code().unbox()
        // Codes outside 200..399 are HTTP errors: a 304 is not flagged, a 404 is, and a null
        // response reads as code 0 and is flagged.
        if (responseCode < 200 || responseCode >= 400) {
            mNetworkTransactionMetricsResponseBuilder.error_type = NetworkTransactionMetricsResponse.ErrorType.HTTP
        }

        // The status message is stored as the error code even for successful responses.
        mNetworkTransactionMetricsResponseBuilder.error_code = response?.message().orUnknown()
        mNetworkTransactionMetricsResponseBuilder.status_code = response?.code().unbox()
    }

    /**
     * A request without a body never gets requestBodyEnd, so its body length reads as 0; for
     * example, a 120-byte header gives a total of 120.
     */
    override fun responseHeadersStart(call: Call?) {
        mNetworkTransactionMetricsRequestCommonSizeBuilder.total_length = mNetworkTransactionMetricsRequestCommonSizeBuilder.body_length.unbox() +
                mNetworkTransactionMetricsRequestCommonSizeBuilder.header_length.unbox()

        mNetworkTransactionMetricsBuilder.request_end_timestamp_usec = MicroClock.INSTANCE.currentMicros()
    }

    override fun secureConnectEnd(call: Call?, handshake: Handshake?) {
        mNetworkTransactionMetricsBuilder.tls_end_timestamp_usec = MicroClock.INSTANCE.currentMicros()
    }

    override fun secureConnectStart(call: Call?) {
        mNetworkTransactionMetricsBuilder.tls_start_timestamp_usec = MicroClock.INSTANCE.currentMicros()
    }

    /**
     * Replaces a missing string with the literal "unknown" so the required string fields are
     * always set.
     */
    private fun String?.orUnknown(): String {
        return this ?: "unknown"
    }

    /**
     * Each read of factory builds a new Factory, and the Factory creates a new listener for every
     * call. The call start time is stamped when the listener is created, and all flags start false
     * with the redirect count at 0.
     */
    companion object {
        val factory: EventListener.Factory
            get() = EventListener.Factory {
                ThanosEventListener(
                    NetworkMetrics.Builder().apply {
                        request_start_timestamp_usec = MicroClock.INSTANCE.currentMicros()
                        ThanosSelfLog.info(tag) {
                            "callUrl" + it.request().url()
                        }
                    },
                    NetworkTransactionMetrics.Builder(),
                    NetworkTransactionMetricsCommonSize.Builder(), NetworkTransactionMetricsCommonSize.Builder(),
                    NetworkTransactionMetricsRequest.Builder(), NetworkTransactionMetricsResponse.Builder(),
                    false, false, false, false, 0
                )
            }
        /**
         * The mutable tag is private, and outside code reads it only through the getter below.
         */
        private var TAG = "ThanosEventListener"
        val tag: String
            get() = TAG
    }
}
