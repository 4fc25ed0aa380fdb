/*
 * Declares network-statistics types and a monitor that turns a stream of Instant samples into
 * filtered results against a tracker or an event configuration. networkGlitch and trackable each
 * pass the stream through scanStats with one of the two Config streams and keep only results for
 * which isPositive holds; networkGlitch then drops the payload to Unit. The companion is itself
 * the shared monitor, holding both configs in BehaviorSubjects so a new subscriber gets the latest
 * config at once.
 */
package com.liulishuo.alix

import androidx.annotation.Keep
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient

interface NetworkMonitor {

    data class Period(val continuousCount: Int)

    /**
     * Every field is nullable with a zero default, so a sample with only some values given still
     * constructs.
     */
    @Keep
    data class Instant(
            val totalDuration: Int? = 0, val txBytes: Int? = 0, val rxBytes: Int? = 0,
            val txAudioBytes: Int? = 0, val txVideoBytes: Int? = 0, val rxAudioBytes: Int? = 0,
            val rxVideoBytes: Int? = 0, val txKBitRate: Int? = 0, val rxKBitRate: Int? = 0,
            val txAudioKBitRate: Int? = 0, val rxAudioKBitRate: Int? = 0, val txVideoKBitRate: Int? = 0,
            val rxVideoKBitRate: Int? = 0, val users: Int? = 0, val lastmileDelay: Int? = 0,
            val txPacketLossRate: Int? = 0, val rxPacketLossRate: Int? = 0,
            val cpuTotalUsage: Double? = 0.0, val cpuAppUsage: Double? = 0.0)

    @Keep
    data class Config(
            val version: Int?, val continuousCount: Int?, val criteria: List<Instant>?)

    @Keep
    data class PecadoConfig(
            val version: Int?, val tracker: Config?, val event: Config?)

    @Keep
    data class Stat(val period: Period, val instant: Instant, val config: Config)

    val trackerConfig: Observable<Config>

    val eventConfig: Observable<Config>

    fun Observable<Instant>.networkGlitch(): Observable<Unit> =
            scanStats(eventConfig)
                    .filter { it.isPositive() }
                    .map { }

    fun Observable<Instant>.trackable(): Observable<Stat> =
            scanStats(trackerConfig)
                    .filter { it.isPositive() }

    companion object : NetworkMonitor {

        /**
         * Volatile makes a write from one thread visible to readers on other threads; only this
         * object can assign it.
         */
        @Volatile
        var configUrl: String? = null
            private set

        var productionUrl: String = "https://config.example/monitor/production/rtc"
            private set

        var developmentUrl: String = "https://config.example/monitor/development/rtc"
            private set

        override val trackerConfig: BehaviorSubject<Config> =
                BehaviorSubject.createDefault<Config>(defaultConfig)

        override val eventConfig: BehaviorSubject<Config> =
                BehaviorSubject.createDefault<Config>(defaultConfig)

        /**
         * Built on first access and then reused by every later caller.
         */
        val defaultClient: OkHttpClient by lazy { OkHttpClient() }
    }

}
