/*
 * Reads connectivity and cellular details from the system services of the context in
 * AppContextHolder and reduces them to plain values: a NetworkState, a "2g"/"3g"/"4g" label, an
 * operator name and yes/no checks. Each lookup fetches a fresh ConnectivityManager and falls back
 * to false, empty or NOT_REACHABLE when the context or service is missing or a call throws. Up to
 * API level M the checks read NetworkInfo objects, and on newer levels they read the
 * NetworkCapabilities of the active network. getNetworkType and getNetworkState call
 * isNetworkAvailable before the transport checks.
 */
package com.liulishuo.thanossdk.utils

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.liulishuo.thanossdk.AppContextHolder
import thanos.NetworkTransactionMetricsRequest.NetworkState

object NetworkUtils {

    /**
     * Null when AppContextHolder has no context or the service is not a ConnectivityManager; every
     * caller treats null as no network.
     */
    private fun getConnectivityManager(): ConnectivityManager? {
        return AppContextHolder.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    /**
     * On M and below, true when the TYPE_MOBILE network is CONNECTED or still CONNECTING; on newer
     * levels, true when the active network has the cellular transport. A null at any step, or any
     * exception, gives false.
     */
    private fun isMobileConnected(connMgr: ConnectivityManager): Boolean {
        try {
            return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                // Use deprecated networkInfo
                connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state.let {
                    // let also runs on a null state, which matches neither value, so a missing
                    // mobile network yields false.
                    it == NetworkInfo.State.CONNECTED || it == NetworkInfo.State.CONNECTING
                }
            } else {
                connMgr.getNetworkCapabilities(connMgr.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } ?: false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 根据当前移动网络的 subtype 返回 "2g"、"3g" 或 "4g"，无法判断时返回空字符串
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun getNetworkType(): String? {
        var networkType: String? = ""
        try {
            val manager = getConnectivityManager()
            // Classification happens only for an available cellular link, so Wi-Fi-only or offline
            // states keep the empty result.
            if (manager != null && isNetworkAvailable() && isMobileConnected(manager)) {
                val info = manager.activeNetworkInfo
                val type = info?.subtypeName
                val networkTypeKey = info?.subtype
                if (networkTypeKey == TelephonyManager.NETWORK_TYPE_1xRTT
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_CDMA
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_EDGE
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_IDEN
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_GPRS
                ) {
                    networkType = "2g"
                } else if (networkTypeKey == TelephonyManager.NETWORK_TYPE_HSDPA
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_HSPA
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_HSUPA
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_UMTS
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_EHRPD
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_HSPAP
                    || networkTypeKey == TelephonyManager.NETWORK_TYPE_EVDO_0
                ) {
                    networkType = "3g"
                } else if (networkTypeKey == TelephonyManager.NETWORK_TYPE_LTE) {
                    networkType = "4g"
                } else if (!TextUtils.isEmpty(type) && (type.equals("TD-SCDMA", true)
                        || type.equals("WCDMA", true)
                        || type.equals("CDMA2000", true))
                ) {
                    // Name-based fallback for subtypes outside the numeric lists, matched ignoring
                    // case, so a subtypeName of "wcdma" gives "3g"; any other name keeps the empty
                    // result.
                    networkType = "3g"
                }
            }
        } catch (e: Exception) {
        }
        return networkType
    }

    /**
     * "unknown" only when the context or TelephonyManager is missing; otherwise whatever
     * networkOperatorName reports, which may be empty.
     */
    fun getOperatorName(): String {
        val tm = AppContextHolder.context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return tm?.networkOperatorName ?: "unknown"
    }

    /**
     * Cellular is tested before Wi-Fi, so when both report connected the result is WWAN. A missing
     * ConnectivityManager gives NOT_REACHABLE.
     */
    fun getNetworkState(): NetworkState {
        if (!isNetworkAvailable()) {
            return NetworkState.NOT_REACHABLE
        }
        return getConnectivityManager()?.let {
            when {
                // use mobile network first
                isMobileConnected(it) -> NetworkState.WWAN
                isWifiConnected() -> NetworkState.WIFI
                else -> NetworkState.NOT_REACHABLE
            }
        } ?: NetworkState.NOT_REACHABLE
    }

    /**
     * On newer levels a link counts only if its capabilities include NET_CAPABILITY_VALIDATED, so
     * a connected network that failed the system's internet validation is treated as unavailable.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = getConnectivityManager() ?: return false
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                val networkinfo = cm.activeNetworkInfo
                return networkinfo != null && networkinfo.isConnected
            } else {
                val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } catch (ignore: Exception) {
            return false
        }
    }

    /**
     * check that an ipv4 address is used
     */
    fun isValidIpv4Address(ip: String?): Boolean {
        try {
            if (ip.isNullOrEmpty()) return false
            // Trailing empty parts are dropped, so "1.2.3.4." still splits into four parts; the
            // endsWith check below rejects it.
            val ips = ip.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            if (ips.size != 4) return false
            for (value in ips) {
                // Empty or non-numeric parts, as in "1..3.4", make parseInt throw and the catch
                // turns that into false; 256 fails the range check.
                val num = Integer.parseInt(value)
                if (num < 0 || num > 255) return false
            }
            return !ip.endsWith(".")
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 是否连上 Wifi
     */
    fun isWifiConnected(): Boolean {
        // Same API split as isMobileConnected but for Wi-Fi; a missing manager or an exception
        // falls through to false.
        try {
            getConnectivityManager()?.let {
                return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    it.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state.let { state ->
                        state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING
                    }
                } else {
                    it.getNetworkCapabilities(it.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                }
            }
        } catch (e: Exception) {
        }
        return false
    }
}
