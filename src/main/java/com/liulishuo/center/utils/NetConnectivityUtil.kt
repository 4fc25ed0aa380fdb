/*
 * Listens to the system's connectivity callbacks and keeps the latest network state and
 * reachability in shared fields. Once registerNetworkCallback has run, the callback updates
 * netState at once on the callback thread. Reachability changes are instead posted to the main
 * thread, where the field is set and every registered listener is notified in the order it was
 * added. Nothing is reported until registerNetworkCallback has been called.
 */
package com.liulishuo.center.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import app.appcontext.AppContext
import com.liulishuo.brick.util.NetWorkHelper
import logging.AppLogger

object NetConnectivityUtil {

    /**
     * Reachability updates and listener iteration go through this handler, so listeners are always
     * called on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A plain list: adding a listener twice makes it receive each notification twice, and remove
     * drops only one copy.
     */
    private val listeners = arrayListOf<NetworkChangeListener>()

    var reachability: ReachabilityEnum = ReachabilityEnum.UNKOWN

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // netState is written here without posting to the main thread, unlike reachability.
            netState = NetState.AVAILABLE
            AppLogger.d(this@NetConnectivityUtil.javaClass.name, "onAvailable $network  ${NetWorkHelper.getNetWorkType(AppContext.getContext())}")
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            mainHandler.post {
                // Cellular is checked first, so a network with both cellular and wifi transports
                // is reported as WWAN. A network with neither leaves reachability unchanged and
                // notifies no one.
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        reachability = ReachabilityEnum.WWAN
                        // Listeners are notified on every capabilities callback, even when the
                        // value is the same as before.
                        listeners.forEach {
                            it.onReachabilityChanged(reachability)
                        }
                    }

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        reachability = ReachabilityEnum.ETHERNET_OR_WIFI
                        listeners.forEach {
                            it.onReachabilityChanged(reachability)
                        }
                    }
                }
            }
            AppLogger.d(this@NetConnectivityUtil.javaClass.name, "onCapabilitiesChanged $network \n $networkCapabilities")
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            netState = NetState.LOSING
            AppLogger.d(this@NetConnectivityUtil.javaClass.name, "onLosing $network \n $maxMsToLive")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            netState = NetState.LOST
            mainHandler.post {
                // Loss of any one network sets NOT_REACHABLE, even if another network is still up.
                reachability = ReachabilityEnum.NOT_REACHABLE
                listeners.forEach {
                    it.onReachabilityChanged(reachability)
                }
            }
            AppLogger.d(this@NetConnectivityUtil.javaClass.name, "onLost $network")
        }
    }


    var netState = NetState.UNKNOWN

    enum class NetState {
        UNKNOWN, AVAILABLE, LOSING, LOST
    }

    fun registerNetworkCallback() {
        (AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback
        )
    }

    interface NetworkChangeListener {
        fun onReachabilityChanged(reachability: ReachabilityEnum)
    }

    fun addListener(networkChangeListener: NetworkChangeListener) {
        listeners.add(networkChangeListener)
    }

    fun removeListener(networkChangeListener: NetworkChangeListener) {
        listeners.remove(networkChangeListener)
    }

    enum class ReachabilityEnum {
        UNKOWN, NOT_REACHABLE, ETHERNET_OR_WIFI, WWAN
    }

    data class ReachabilityModel(var value: ReachabilityEnum)
}
