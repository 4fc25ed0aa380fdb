/*
 * Describes one home banner entry.
 */
package com.liulishuo.banner

data class HomeBannerItemModel(
    val code: String,
    val name: String,
    val priority: Int,
    val localizedTitle: String,
    val localizedCoverUrl: String,
    val targetUrl: String
) {

    /**
     * Declared in the class body, so equals, hashCode, toString and copy all ignore it.
     */
    var firstExposure: Boolean? = null
}
