/*
 * Runs when a home banner is clicked. If the banner has a target URL, it adds the banner code and
 * the banner entrance type to the nested "url" query parameter, rebuilds the outer URI around it
 * and hands the result to the router. It then reports a click_banner analytics event whether or
 * not a URL was present.
 */
package com.liulishuo.center.viewholder

import app.analytics.UmsActionContext
import android.net.Uri
import com.liulishuo.banner.HomeBannerItemModel
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.router.LCRouter
import com.liulishuo.center.viewholder.HomeBannerVH.Companion.isLingoVideo

/**
 * Banner 的点击行为
 */
internal class HomeBannerClickAction(
    private val bannerModel: HomeBannerItemModel?,
    private val bannerUmsAction: UmsActionContext,
    private val homeBanner: HomeBannerVH
) : () -> Unit {
    override fun invoke() {
        bannerModel?.targetUrl?.let { targetUrl ->
            var uri = Uri.parse(targetUrl)
            uri.getQueryParameter("url")?.let { urlParam ->
                val urlParamWithBannerInfo = Uri.parse(urlParam)
                    .buildUpon()
                    .appendQueryParameter("bannerCode", bannerModel.code)
                    .appendQueryParameter("enterFrom", EntranceType.BANNER.value.toString())
                    .build()
                // The query is cleared and then rebuilt in its original name order. Inside apply,
                // uri is still the old value because the assignment happens after build(). Each
                // other parameter keeps only its first value.
                uri = uri.buildUpon()
                    .clearQuery()
                    .apply {
                        uri.queryParameterNames.forEach { queryName ->
                            if (queryName == "url") {
                                appendQueryParameter("url", urlParamWithBannerInfo.toString())
                            } else {
                                appendQueryParameter(queryName, uri.getQueryParameter(queryName))
                            }
                        }
                    }.build()
            }
            LCRouter.route(uri)
        }
        // This event is sent even when bannerModel is null, and banner_id then reads "null"
        // through the string template.
        bannerUmsAction.doUmsAction(
            "click_banner",
            mapOf(
                "banner_id" to "${bannerModel?.code}",
                "banner_position" to if (homeBanner.isLingoVideo) {
                    "lingovideo"
                } else {
                    "lingospeak"
                },
                "first_exposure" to if (bannerModel?.firstExposure == true) "1" else "0"
            )
        )
    }
}
