/*
 * Supplies the russell auth library with this app's client settings, taking host, pool id and
 * WeChat values from the app config and device ids from DeviceInfo. The network executor is built
 * lazily, with no locking, on its first read. It combines an encrypting Gson encoder, the app's
 * OkHttp client and a Gson that leaves HTML characters unescaped. The init block registers the UI,
 * sets logging and rewrites the stored WeChat presets once, on first access to the object.
 */
package com.liulishuo.lingochamp.login.russell

import android.content.Context
import config.AppConfig
import app.appcontext.AppContext
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.liulishuo.russell.AppIdKind
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.predef.PredefStorage
import com.liulishuo.russell.crypto.encrypted
import com.liulishuo.russell.crypto.withGson
import app.codec2.GsonEncoder
import com.liulishuo.russell.okhttp3.AuthDefaults
import com.liulishuo.sdk.config.LCAppConfig
import device.DeviceInfo
import network.ApiFactory
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import app.russell.request.RequestExecutor

/**
 * Every property here but baseURL is read once, when this object is first accessed; baseURL is the
 * account host of the app's config, as loaded at the time of each call.
 */
object LCAuthEnv : ClientConfig {
    /**
     * trimEnd removes every trailing slash, so a configured host ending in "api//" is returned
     * ending in "api".
     */
    override val baseURL: String
        get() = LCAppConfig.Host.ACCOUNT.url().trimEnd('/')

    override fun getDeviceId(context: Context): String =
        DeviceInfo.getDeviceId(context)

    override val clientPlatform: String
        get() = super.clientPlatform

    override val appIdKind: AppIdKind = AppIdKind.GRAPE

    override val poolId: String =
        LCAppConfig.SecretConfig.poolId

    override val network: RequestExecutor by lazy(LazyThreadSafetyMode.NONE) {
        // The asset file name passed to the encoder is its dev app id on dev builds and its prod
        // app id otherwise.
        val encryptedCompanion = GsonEncoder.encrypted()
        val cipher =
            encryptedCompanion.default(
                context = AppContext.getContext(),
                assetFileName = if (AppConfig.isDevBuild()) {
                    encryptedCompanion.devAppId
                } else {
                    encryptedCompanion.prodAppId
                },
            )
        val okClient: OkHttpClient = ApiFactory.clientBuilder()
            .buildClient(false)
        val gson: Gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        AuthDefaults.instance.withGson(
            client = okClient,
            gson = gson,
            encoder = cipher,
        )
    }

    /**
     * Kotlin runs initializers in source order, so this prelude is built before the init block
     * below. It starts from the interface default, gains the app's login screens and result
     * handling, and is then observed by SensorLoginTracker.
     */
    override val prelude: AuthContextPrelude =
        super.prelude
            .wrapPrelude()
            .observe(SensorLoginTracker)

    init {
        registerRussellUi()
        AuthContext.loggingEnabled = AppConfig.isDebugMode()
        // Loads the stored presets and overwrites only the WeChat app id, scope and state. Storing
        // them back keeps every other preset value as it was.
        PredefStorage.let { storage ->
            val preset = storage.load()
            preset.wechat.apply {
                this.appId = LCAppConfig.SecretConfig.wxAppId
                this.scope = "snsapi_userinfo"
                this.state = "grape_wechat_login"
            }
            storage.store(preset)
        }
    }
}
