/*
 * Probes how reachable a fixed list of hosts is and reports each result through
 * NetworkResultObserver. diagnoseHosts builds one Single per host. resolveHost looks up the first
 * DNS address, times that lookup and times a TCP connect to port 80. Only when the connect fails
 * does it run a traceroute executable from the app's native library directory. Each host yields a
 * TraceItem holding one IpResult, which is produced on an io thread and observed on the main
 * thread.
 */
package com.liulishuo.center.utils

import app.appcontext.AppContext
import app.config3.RxSchedulers
import com.liulishuo.appconfig.core.AppConfig
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.Dns
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class NetworkDiagnostics {
    companion object {
        /**
         * Evaluated once, when the companion is first used; the first entry becomes an empty
         * string when the config has no "main" API base.
         */
        private val hosts: List<String> = listOf(
                AppConfig.getRoot().getApiBase("main") ?: "",
                "cdn-b.example")
    }

    fun diagnoseHosts() {
        // Each host gets its own Single and its own observer, so results arrive and are reported
        // per host rather than as one batch.
        hosts.map { host ->
            Single.create<TraceItem> {
                resolveHost(host, it)
            }
        }.forEach {
            // subscribeOn moves the blocking DNS, socket and process work off the caller's thread,
            // and observeOn hands the finished TraceItem to the observer on the main thread.
            it.subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribeWith(NetworkResultObserver()) }
    }

    /**
     * Blocking. It emits exactly one TraceItem. If the lookup or the traceroute process start
     * throws, Single.create routes the exception to the observer's onError.
     */
    private fun resolveHost(host: String, it: SingleEmitter<TraceItem>) {
        val ips = ArrayList<IpResult>()
        val startNs = System.currentTimeMillis()
        // Only the first resolved address is probed and any others are ignored. A null here yields
        // a -1 ping and an empty traceroute.
        val address = Dns.SYSTEM.lookup(host).firstOrNull()
        val resolveElapsedMs = System.currentTimeMillis() - startNs

        val probePingMs = measureTcpLatency(address)
        var traceroute: String? = null
        // The traceroute runs only when the TCP probe returned the -1 sentinel, so a reachable
        // host's IpResult carries a null traceroute.
        if (probePingMs == -1L) {
            traceroute = runTraceroute(address?.hostAddress)
        }

        ips.add(IpResult(address?.hostAddress,
                resolveElapsedMs,
                probePingMs,
                traceroute))

        it.onSuccess(TraceItem(host, ipResults = ips))
    }

    /**
     * Time in ms to connect to port 80 and send one byte, or -1 on failure.
     */
    private fun measureTcpLatency(address: InetAddress?): Long {
        // A null address skips the socket entirely and falls through to -1.
        if (address != null) {
            try {
                Socket().use { socket ->
                    socket.tcpNoDelay = true
                    val t1 = System.currentTimeMillis()
                    // The connect timeout is 5000 ms. A timeout, a refusal or a failed write is
                    // swallowed by the empty catch, giving -1. For example, a connect plus write
                    // taking 42 ms returns 42.
                    socket.connect(InetSocketAddress(address, 80), 5000)
                    // The one-byte write is inside the timed span. tcpNoDelay sends it without
                    // Nagle buffering.
                    socket.getOutputStream().write(0)
                    socket.getOutputStream().flush()
                    val t2 = System.currentTimeMillis()
                    return t2 - t1
                }
            } catch (e: Exception) {
            }
        }

        return -1
    }

    /**
     * Runs the bundled traceroute binary against [address] and returns its output.
     */
    private fun runTraceroute(address: String?): String {
        // No address means no process is started and the output is empty.
        if (address == null) return ""

        val nativeLibDir = AppContext.getContext().applicationInfo.nativeLibraryDir
        val exe = File(nativeLibDir, "traceroute.so")
        exe.setExecutable(true)
        val p = ProcessBuilder(exe.absolutePath, "-w", "1", address).start()
        try {
            // Reads stdout to the end before waitFor, so the returned text is the complete output
            // once the process exits.
            val stdout = p.inputStream.bufferedReader().use { it.readText() }
            p.waitFor()
            return stdout
        } finally {
            p.inputStream.close()
            p.errorStream.close()
            p.outputStream.close()
            p.destroy()
        }
    }
}
