/*
 * Wraps a list of banner items as one response body.
 */
package com.liulishuo.banner

data class HomeBannerResponseModel(val banners: List<HomeBannerItemModel>)
