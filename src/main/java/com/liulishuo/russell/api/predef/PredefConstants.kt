/*
 * Holds sign-in settings for four providers, each in its own nested data class. Every field starts
 * as null, or false for checkSignature, and is a var so it can be set after construction.
 */
package com.liulishuo.russell.api.predef

import androidx.annotation.Keep

@Keep
data class PredefConstants(
    val wechat: Wechat = Wechat(),
    val qq: QQ = QQ(),
    val weibo: Weibo = Weibo(),
    val huawei: Huawei = Huawei()
) {
    @Keep
    data class Wechat(
        var appId: String? = null,
        var scope: String? = null,
        var state: String? = null,
        var checkSignature: Boolean = false
    )

    @Keep
    data class QQ(
        var appId: String? = null,
        var scope: String? = null,
        var state: String? = null
    )

    /**
     * Unlike Wechat and QQ, Weibo has redirectUrl in place of state.
     */
    @Keep
    data class Weibo(
        var appId: String? = null,
        var scope: String? = null,
        var redirectUrl: String? = null
    )

    @Keep
    data class Huawei(
        var appId: String? = null
    )
}
