/*
 * Sets up the SDK's global entry points, where `hooks` starts as an object overriding only init.
 * That init builds client metadata, a config store, the network client and a handler over both,
 * and wraps them in an InitedApi. It then logs the user in through that api and stores it in both
 * `hooks` and `config`. Last, it posts the process directory and stored log file size limit to the
 * handler.
 */
package com.liulishuo.thanossdk.api

import android.content.Context
import com.liulishuo.thanossdk.AppContextHolder
import com.liulishuo.thanossdk.ConfigStore
import com.liulishuo.thanossdk.NamedKey
import com.liulishuo.thanossdk.ThanosHandler
import com.liulishuo.thanossdk.createSetting
import com.liulishuo.thanossdk.logFileMaxSizeSetting
import com.liulishuo.thanossdk.network.ThanosNetwork
import com.liulishuo.thanossdk.readValue
import com.liulishuo.thanossdk.hostSetting
import com.liulishuo.thanossdk.utils.DeviceInfo
import com.liulishuo.thanossdk.utils.ThanosDirs
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import okhttp3.OkHttpClient
import thanos.ClientMeta
import thanos.OSType

/**
 * Null until the default hooks' init assigns the InitedApi.
 */
var config: SdkSettings? = null

var hooks: ThanosApiHooks = object : ThanosApiHooks {
    override fun init(
        context: Context,
        appId: String,
        deviceId: String,
        appSecret: String,
        userLogin: Long?,
        okHttpBuilder: OkHttpClient.Builder,
        isStaging: Boolean,
        reportEnabled: Boolean,
        metricsEnabled: Boolean,
        foreground: Boolean,
        networkAvailable: Boolean,
        enabled: Boolean,
    ) {
        // Self-logging, including the user_login line below, runs only for staging.
        ThanosSelfLog.isEnabled = isStaging
        val clientMeta = ClientMeta.Builder()
            .user_login(userLogin._changeUserLogin2String())
            .app_id(appId)
            .app_version(DeviceInfo.getAppVersionName(context))
            .device_id(deviceId)
            .os_type(OSType.ANDROID)
            .device_model(DeviceInfo.getDeviceModel())
            .os_version(DeviceInfo.getOsVersion())
            .user_logged(userLogin != null)
        val configStore = ConfigStore.createStore(context)
        val thanosNetwork = ThanosNetwork(appId, configStore, appSecret, okHttpBuilder)
        val handler = ThanosHandler(configStore, thanosNetwork)
        val appContext = context.applicationContext
        AppContextHolder.init(appContext)
        // Staging swaps the global host setting for one keyed "host" that defaults to the dev
        // address.
        if (isStaging) {
            ThanosSelfLog.info("ThanosApi") { "isStaging$isStaging" }
            // A blank stored host is read as unset
            hostSetting = (
                createSetting(
                    NamedKey("host", "https://dev-thanos.example"),
                    { key: String, defaultValue: String ->
                        getString(key, defaultValue)?.takeIf { !it.isBlank() }
                    },
                    ConfigStore.Editor::putString,
                )
            )
        }
        val api = InitedApi(
            configStore,
            handler,
            clientMeta,
            thanosNetwork,
            reportEnabled,
            metricsEnabled,
            foreground,
            networkAvailable,
            enabled,
        )
        api.login(context, userLogin)
        // Reassigned only after login, so later calls through `hooks` go to the InitedApi instead
        // of this default object.
        hooks = api
        config = api
        val processDir = ThanosDirs.getProcessDir(context)
        val logSize = readValue(configStore, logFileMaxSizeSetting)
        val pair = Pair(processDir, logSize)
        handler.postMessage(1000, pair)
    }
}

internal fun Long?._changeUserLogin2String(): String {
    if (this != null) {
        ThanosSelfLog.info("ThanosApi") { "user_login = $this" }
        return this.toString()
    }
    return ""
}

/**
 * Gives the no-op hook defaults their Unit result.
 */
fun doNothing() = Unit
