/*
 * Holds the app's build flags, environment names and identifiers, all fixed except the pool id and
 * the channel. The pool id depends on the SDK environment and, outside production, on an admin
 * switch. getChannel asks ChannelReader for the channel, caches the result in channelOverride, and
 * falls back to a default built from the build flags when the cached value is null or empty.
 */
package app.config3

import android.content.Context
import app.config4.AdminConfigHolder as AdminConfig
import app.channel.ChannelReader
import logging.AppLogger
import app.common.DebugFlags
import device.DeviceInfo
import com.liulishuo.sdk.config.LCAppConfig

object AppConfig2 {

    val stagingEnv: String = "staging"
    val productionEnv: String = "production"
    val betaEnv: String = "beta"

    @JvmStatic
    val productionName: String
        get() = "production"

    @JvmStatic
    val isDebugMode: Boolean
        get() = DebugFlags.DEBUG_MODE

    @JvmStatic
    val isDevBuild: Boolean
        get() = false

    @JvmStatic
    val isReleaseBuild: Boolean
        get() = true

    @JvmStatic
    val appFlavor: String
        get() = "grape"

    val packageName: String
        get() = "com.liulishuo.grape"

    val poolId: String
        get() {
            // In production the admin flag is never read; the production pool id is returned
            // directly.
            if (LCAppConfig.environmentName
                == LCAppConfig.AppEnv.PRODUCTION.envName
            ) {
                return "YOUR_PRODUCTION_POOL_ID"
            }

            val isContainingPool = AdminConfig.getBoolean(
                "admin.string.3min_pool_id",
                false
            )

            return if (isContainingPool)
                "YOUR_3MIN_POOL_ID"
            else
                "YOUR_DEFAULT_POOL_ID"
        }


    /**
     * Null until a read has produced a channel; if ChannelReader returns null, the next getChannel
     * call reads again.
     */
    private var channelOverride: String? = null

    private fun defaultChannel(): String {
        // With isDevBuild fixed to false, this gives "DEV" when debug mode is on and "DEFAULT"
        // otherwise.
        return if (isDevBuild) "STAGING" else if (isDebugMode) "DEV" else "DEFAULT"
    }

    fun getChannel(context: Context?): String {
        if (channelOverride == null) {
            channelOverride = ChannelReader.readChannel(context)
            AppLogger.d("config", "channel inner:" + channelOverride)
        }
        AppLogger.d("config", "channel outer:" + channelOverride)
        val channel = channelOverride
        // An empty channel string counts as missing, so it also takes the default.
        return if (channel == null || channel.isEmpty()) defaultChannel() else channel
    }

    val platformToken: String
        get() = DeviceInfo.platform_token()
}
