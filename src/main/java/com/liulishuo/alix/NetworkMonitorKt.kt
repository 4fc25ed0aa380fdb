/*
 * Tracks how long network samples keep meeting or missing a set of thresholds, and downloads the
 * remote config that supplies them. scanStats merges samples and configs into one Either stream
 * and folds it into a Stat. Each sample moves the signed streak in Period, and each config
 * replaces the criteria while keeping the streak. fetchConfig makes one HTTP request per
 * subscription and pushes the parsed sections into trackerConfig and eventConfig.
 */
package com.liulishuo.alix

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import app.config.AppConfig2
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.liulishuo.alix.NetworkMonitor.Config
import com.liulishuo.alix.NetworkMonitor.Instant
import com.liulishuo.alix.NetworkMonitor.PecadoConfig
import com.liulishuo.alix.NetworkMonitor.Period
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Each criterion sets one limit and leaves the others null, which meetsThresholds reads as 0, so
 * the criteria act as alternatives. For example, rx loss 6 with tx 0 and delay 40 meets the first
 * one. With continuousCount 1, a single such sample makes isPositive true.
 */
val defaultConfig = Config(
    version = -1,
    continuousCount = 1,
    criteria = listOf(
        Instant(rxPacketLossRate = 5),
        Instant(txPacketLossRate = 5),
        Instant(lastmileDelay = 100)
    )
)

private val defaultInstant = Instant()

private val initialStat: NetworkMonitor.Stat =
    NetworkMonitor.Stat(period = Period(0), instant = defaultInstant, config = defaultConfig)

/** Extends the current positive or negative streak, or starts a new one in the other direction. */
fun Period.adjust(isPositive: Boolean): Period = when {
    // Signed counter: positive values count consecutive hits and negative values count consecutive
    // misses. For example, -3 followed by a hit becomes 1, and 0 followed by a miss becomes -1.
    isPositive && continuousCount > 0 -> copy(continuousCount = continuousCount + 1)
    isPositive -> copy(continuousCount = 1)
    !isPositive && continuousCount < 0 -> copy(continuousCount = continuousCount - 1)
    else -> copy(continuousCount = -1)
}

fun NetworkMonitor.Stat.updateBy(instant: Instant): NetworkMonitor.Stat =
    copy(period = period.adjust(isPositive = meetsAnyThresholds(config.criteria, instant)), instant = instant)

/**
 * A null length counts as 0, so the initial count of 0 qualifies, while any miss streak does not.
 */
fun NetworkMonitor.Stat.isPositive(): Boolean =
    period.continuousCount >= config.continuousCount ?: 0

/**
 * A null criteria list never matches.
 */
fun meetsAnyThresholds(criteria: List<Instant>?, instant: Instant): Boolean =
    criteria?.any { it.meetsThresholds(instant) } ?: false

fun Instant.meetsThresholds(instant: Instant): Boolean =
    instant.rxPacketLossRate ?: 0 >= rxPacketLossRate ?: 0
            && instant.txPacketLossRate ?: 0 >= txPacketLossRate ?: 0
            && instant.lastmileDelay ?: 0 >= lastmileDelay ?: 0

/**
 * scan emits initialStat before any input, then one Stat for each sample or config.
 */
fun Observable<Instant>.scanStats(
    config: Observable<Config>
): Observable<NetworkMonitor.Stat> = map<Either<Instant, Config>> {
    Left(value = it)
}.mergeWith(
    config.map<Either<Instant, Config>> {
        Right(value = it)
    }
).scan(
    initialStat
) { acc: NetworkMonitor.Stat, next: Either<Instant, Config> ->
    when (next) {
        is Left -> acc.updateBy(next.value)
        is Right -> acc.copy(config = next.value)
    }
}

fun NetworkMonitor.Companion.fetchConfig(
    url: String = configUrl
        ?: if (AlixConfig.holder.get().isDev) developmentUrl else productionUrl
): Single<Unit> = Single.create<Unit> { emitter ->
    val client = AlixConfig.holder.get().createHttpClient() ?: defaultClient

    // A new request and Call are built on every subscription, so retry(3) at the end allows at
    // most four attempts.
    val request = Request.Builder().get().url(url).build()

    val call = client.newCall(request)

    call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // Transport failures go straight to the error path and, unlike parse failures, are not
            // reported to alixTracker.
            emitter.onError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val networkConfig = response.body()?.string()

                networkConfig ?: throw IllegalArgumentException("empty body from $url")

                // Snake_case JSON keys are mapped onto camelCase fields.
                val config = GsonBuilder().setFieldNamingPolicy(
                    FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                ).create().fromJson(networkConfig, PecadoConfig::class.java)
                    ?: throw IllegalArgumentException("malformed body from $url: $networkConfig")

                // Each section takes the top-level version and is published only when present.
                config.tracker?.copy(version = config.version)?.let {
                    trackerConfig.onNext(it)
                }
                config.event?.copy(version = config.version)?.let {
                    eventConfig.onNext(it)
                }

                emitter.onSuccess(Unit)
            } catch (e: Exception) {
                // Any failure inside onResponse, including the two thrown above, is reported
                // before the Single errors.
                AppConfig2.alixTracker.trackEvent(
                    "Alix",
                    "network_config",
                    mapOf("message" to (e.message ?: "[null]"))
                )

                emitter.onError(e)
            }
        }
    })

    emitter.setCancellable {
        call.cancel()
    }
}.retry(3)
