/*
 * Reports one network-monitor snapshot as the "alix_agora_rtc_stat" event under "alix_sdk". A
 * missing config version becomes -1, and each missing link metric becomes 0.
 */
package com.liulishuo.alix.internal.jsbridge

import com.liulishuo.alix.AlixTracker
import com.liulishuo.alix.NetworkMonitor

fun AlixTracker.trackRtcStat(
    stat: NetworkMonitor.Stat
) {
    trackEvent("alix_sdk", "alix_agora_rtc_stat", mapOf(
        "version" to (stat.config.version ?: -1),
        "lastmile_delay" to (stat.instant.lastmileDelay ?: 0),
        "tx_kbit_rate" to (stat.instant.txKBitRate ?: 0),
        "rx_kbit_rate" to (stat.instant.rxKBitRate ?: 0),
        "tx_packet_loss_rate" to (stat.instant.txPacketLossRate ?: 0),
        "rx_packet_loss_rate" to (stat.instant.rxPacketLossRate ?: 0)
    ))
}
