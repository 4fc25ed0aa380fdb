/*
 * Supplies the Alix SDK with its settings: the dev flag, app key, ids, device id, API host, hybrid
 * URL and an HTTP client built by the app's API manager. Token updates reach the SDK through
 * observeToken, which merges tokenSubject with TokenInterceptor.refreshSubject. AlixContext's
 * delegate feeds tokenSubject through getTokenSubject. observeLogin reuses the premium-state
 * stream.
 */
package com.liulishuo.lingochamp.alix

import com.liulishuo.alix.AlixConfig
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.net.api.TokenInterceptor
import com.liulishuo.sdk.config.LCAppConfig
import config.AppConfig
import app.appcontext.AppContext
import device.DeviceInfo
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.keys.AppKeys
import network.ApiFactory
import okhttp3.OkHttpClient

object AlixSdkConfig : AlixConfig {
    private val tokenSubject = PublishSubject.create<String>()

    /**
     * The merge is built once and the same stream is returned to every observer. Because both
     * sources are PublishSubjects, a subscriber only gets tokens emitted after it subscribes.
     */
    private val tokenRefreshStream = Observable.merge(
            tokenSubject,
            TokenInterceptor.refreshSubject
    )

    fun getTokenSubject(): PublishSubject<String> {
        return tokenSubject
    }

    override fun isDev(): Boolean = AppConfig.isDevBuild()

    override fun createHttpClient(): OkHttpClient = ApiFactory.apiManager().buildClient(false)

    override fun observeToken(): Observable<String> {
        return tokenRefreshStream
    }

    override fun getAppKey(): String = AppKeys.getKeyI()

    override fun getAppId(): String = AppConfig.getAppFlavor()

    override fun getPlatformId(): String = DeviceInfo.platformId()

    override fun getProductName(): String = "ZHENGHE"

    override fun getUserId(): String = DeviceInfo.deviceId(AppContext.getContext())

    override fun getDeviceId(): String = DeviceInfo.deviceId(AppContext.getContext())

    override fun getAgoraBaseUrl(): String? = "https://" + LCAppConfig.Host.ALIX.url()

    override fun observeLogin(): Observable<Unit> = PremiumInterestHelper.getPremiumStateObservable()

    override fun getHybridUrl(): String {
        return LCAppConfig.ApiUrls.alphaLessonListUrl
    }

}
