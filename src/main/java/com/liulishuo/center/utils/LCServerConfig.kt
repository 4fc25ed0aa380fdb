/*
 * Holds the premium configuration list and SKU details in process-wide fields, and exposes them as
 * plain getters and RxJava Singles. refreshConfigs loads the bundled raw config once and the
 * per-language cached server config on the io scheduler, marks the data stale, and prefetches SKU
 * details. Each Single built by getConfigSingle reuses the cached list while it is fresh, or
 * fetches it again, stores it and writes it back to the account cache. Every lookup prefers the
 * server list and falls back to the bundled list, so refreshConfigs should run before the bundled
 * fallback can give results.
 */
package com.liulishuo.center.utils

import account.LcAccount as AccountCache
import app.analytics.UmsActionContext
import app.analytics.UmsManager
import app.appcontext.AppContext
import app.config3.AppConfig2
import app.config3.RxSchedulers as RxJava2Schedulers
import app.util2.joinWithComma
import com.google.gson.Gson
import com.liulishuo.center.api.ServerConfigApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.ConfigKind
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.model.PresaleConfigModel
import com.liulishuo.center.model.PresaleConfigParamModel
import com.liulishuo.center.model.ProductInfoModel
import com.liulishuo.center.model.ProductPageConfigModel
import com.liulishuo.center.model.PurchaseConfigModel
import com.liulishuo.center.model.ServerConfigModel
import com.liulishuo.center.model.ServerConfigResponseModel
import com.liulishuo.center.model.SkuDetailResultModel
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.sdk.utils.FileUtils
import com.liulishuo.ui.subscriber.subscribeQuietly
import common.RawConfigIds
import io.reactivex.Single
import navigation.AppNavigator

object LCServerConfig {

    @Volatile
    private var serverConfig: List<ServerConfigModel>? = null

    /**
     * Filled at most once, from the debug or release raw resource, on the first refreshConfigs
     * call; it is never cleared afterwards.
     */
    private var bundledConfigs: List<ServerConfigModel>? = null

    @Volatile
    private var skuDetailResult: SkuDetailResultModel? = null

    /**
     * Starts true, is set true again by each refreshConfigs call, and becomes false only after a
     * successful network fetch.
     */
    @Volatile
    private var needsRefresh = true

    private val umsAction: UmsActionContext by lazy {
        UmsActionContext().also {
            it.putPageParams("sampleapp", "config")
        }
    }

    /**
     * 优先从服务端配置中查找预售配置,找不到时使用内置配置
     */
    private fun findPresaleConfig(): ServerConfigModel? {
        // A presale entry in the server list wins even if the bundled list also has one; with no
        // server list, or no presale entry in it, the bundled entry is used.
        return serverConfig?.find { it.kind == ConfigKind.PRESALE }
                ?: bundledConfigs?.find { it.kind == ConfigKind.PRESALE }
    }

    /**
     * 获取SKU详情并缓存,再构建 PresaleConfigModel
     */
    private fun fetchPresaleConfig(pageId: String?, params: Map<String, String>): Single<PresaleConfigModel> {
        // The SKU result is stored before the mapping step reads it back, so the model is built
        // from the result that was just fetched.
        return AppNavigator.getPremiumPlugin()
                .querySkuDetails(null, null, pageId, params)
                .doOnSuccess { skuDetailResult = it }
                .map {
                    PresaleConfigModel(findPresaleConfig(), skuDetailResult?.skuProducts)
                }
    }

    fun updateConfigs(inUse: Boolean) {
        if (inUse) {
            refreshConfigs()
        } else {
            // Clearing the server list makes every later lookup use the bundled configs until the
            // next refresh or fetch fills it again.
            serverConfig = null
        }
    }

    /**
     * 创建统一的配置pipe
     */
    private fun getConfigSingle(): Single<List<ServerConfigModel>> {
        // The cache key ends with the user's study language, so each language keeps its own stored
        // config and a switch of language reads a different entry.
        val cachedConfigs = (AccountCache.instance.getObject("config.object.lc_server_config." + UserHelper.getUser().studyLanguage) as ServerConfigResponseModel?)?.configs
        // The cached list replaces the in-memory list on every call, even when a fetch follows.
        serverConfig = cachedConfigs
        return if (!needsRefresh && cachedConfigs != null) {
            Single.just(cachedConfigs)
        } else {
            ServerConfigApi.IMPL.getServerConfig()
                    .map { configModel -> configModel.configs }
                    .doOnSuccess { configs ->
                        needsRefresh = false
                        serverConfig = configs
                        // The fetched list is written back under the same per-language key that
                        // the top of this method reads.
                        AccountCache.instance.putSerializable("config.object.lc_server_config." + UserHelper.getUser().studyLanguage, ServerConfigResponseModel(configs))
                    }
                    .onErrorReturn {
                        // A failed fetch is reported as an analytics action, and the Single emits
                        // whatever list is in memory at that moment.
                        umsAction.doUmsAction("lc_config_failed")
                        serverConfig
                    }
        }
    }

    /**
     * 获取预售configModel
     */
    fun getPresaleSingle(): Single<ServerConfigModel?> {
        return getConfigSingle().map { configs ->
            configs.find { it.kind == ConfigKind.PRESALE }
                    ?: bundledConfigs?.find { it.kind == ConfigKind.PRESALE }
        }
    }

    fun refreshConfigs() {
        if (UserHelper.isLoggedIn()) {
            // Runs on the io scheduler and does not block the caller, so the fields it sets may
            // still be null when this method returns.
            val task = Single.fromCallable {
                if (bundledConfigs == null) {
                    val releaseResId = if (AppConfig2.isDebugMode) RawConfigIds.debugPremiumConfig else RawConfigIds.releasePremiumConfig
                    AppContext.getContext().resources.openRawResource(releaseResId).use {
                        val configModel = Gson().fromJson(FileUtils.readStreamAsString(it), ServerConfigResponseModel::class.java)
                        bundledConfigs = configModel.configs
                    }
                }
                serverConfig = (AccountCache.instance.getObject("config.object.lc_server_config." + UserHelper.getUser().studyLanguage) as ServerConfigResponseModel?)?.configs
            }.subscribeOn(RxJava2Schedulers.io())
            task.subscribeQuietly()
            // Set right after the background task is subscribed, so the next getConfigSingle goes
            // to the network instead of reusing the cache.
            needsRefresh = true
            val data = umsAction.cloneUmsActionContext()
            fetchPresaleConfig(null, data).subscribeQuietly()
        }
    }

    fun getPresaleConfigSingle(param: PresaleConfigParamModel): Single<PresaleConfigModel> {
        // With SKU details already cached the model is built at once; otherwise they are fetched
        // and cached first, and no sku_success event is logged on that path.
        return if (skuDetailResult != null) {
            Single.just(PresaleConfigModel(findPresaleConfig(), skuDetailResult?.skuProducts)).doOnSuccess { presaleConfigResponseModel ->
                val map = presaleConfigResponseModel.serverConfigModel?.pageConfigs?.firstOrNull { pageConfigModel ->
                    param.pageId == pageConfigModel.pageId
                }?.productIdsV2?.map { it -> it.id } ?: mutableListOf()
                // For example, if the page lists ids a and b and the cached SKU products are a and
                // c, only a is kept for sku_detail, while product_id holds both a and b.
                val skuProducts = presaleConfigResponseModel.skuProducts?.filter {
                    map.contains(it.id)
                }
                logUmsEvent(
                        "sku_success", param.umsModel?.getCommonParams() ?: emptyMap(), hashMapOf(
                        "purchase_channel" to "google_play",
                        "purchase_type" to "subscribe",
                        "product_id" to map.joinWithComma(),
                        "sku_detail" to (skuProducts?.toJsonString() ?: ""),
                ))
            }
        } else {
            return fetchPresaleConfig(param.pageId, params = param.umsModel?.getCommonParams() ?: emptyMap())
        }
    }

    private fun logUmsEvent(action: String, context: Map<String, String>, new: Map<String, String>) {
        // A LinkedHashMap keeps the context entries first; a key present in both maps takes its
        // value from new.
        val map = LinkedHashMap<String, String>()
        map.putAll(context)
        map.putAll(new)
        UmsManager.recordAction(action, map)
    }

    /**
     * 获取ProductPageConfigModel
     */
    fun getProductPageConfig(pageId: String): Single<ProductPageConfigModel?> {
        return getConfigSingle().map {
            // The fetched list serves only as a trigger here; the lookup reads the fields. first
            // throws when no page config has the given pageId, and the Single then fails.
            findPresaleConfig()?.let { config ->
                config.pageConfigs.first { it.pageId == pageId }
            }
        }
    }

    /**
     * 获取PurchaseConfigModel
     */
    fun getPurchaseConfig(entranceType: EntranceType): PurchaseConfigModel? {
        // An entrance type with no matching purchase config gets the presale config's default;
        // with no presale config at all, the result is null.
        return findPresaleConfig()?.let { con ->
            con.purchaseConfigs.find { it.entranceType == entranceType } ?: con.defaultPurchaseConfig
        }
    }

    fun getPurchaseConfigSingle(entranceType: EntranceType): Single<PurchaseConfigModel?> {
        return getConfigSingle().map { getPurchaseConfig(entranceType) }
    }

    fun getProductsSingle(productIds: List<String>): Single<List<ProductInfoModel>?> {
        return getConfigSingle().map {
            // The result keeps the order of productIds; an id with no matching externalProductId
            // makes first throw, and the Single fails.
            findPresaleConfig()?.let { config ->
                productIds.map { productId ->
                    config.products.first { it.externalProductId == productId }
                }
            }
        }
    }
}
