package com.liulishuo.russell.api.predef

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.api.generic.genericApi1
import com.liulishuo.russell.api.generic.genericApi2
import com.liulishuo.russell.internal.Either

/**
 * 该接口主要用于提供常用登录方式: 微信, 微博, QQ等登录方式的工具封装
 */
interface PredefLoginApi : AuthContext, PredefStorage {

    /**
     * 创建微信登录
     *
     * @receiver 登录使用的上下文
     * @param silent 是否静默登录, 默认为false
     * @param callback 登录处理
     */
    public fun Context.loginWechat(silent: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): WechatLoginController {
        // The controller is returned so the caller can cancel the login later.
        val controller = WechatLoginController(genericApi1(wechatProcessor, this@PredefLoginApi, callback))
        controller.authenticate(silent, this)
        return controller
    }

    /**
     * 创建微博登录
     *
     * @receiver 微博登录必须是[android.app.Activity]
     * @param silent 是否静默登录, 默认为false
     * @param callback 登录处理
     */
    public fun Activity.loginWeibo(silent: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): WeiboLoginController {
        val controller = WeiboLoginController(genericApi2(weiboProcessor, this@PredefLoginApi, null, callback))
        // beginLogin hands over the Activity before authenticate supplies silent; both login
        // helpers keep this order.
        controller.beginLogin(this)
        controller.authenticate(silent, this)
        return controller
    }

    /**
     * 创建QQ登录
     *
     * @receiver QQ登录必须是[android.app.Activity]
     * @param qr 二维码登录标记, 默认为false
     * @param silent 是否静默登录, 默认为false
     * @param callback 登录处理
     */
    public fun Activity.loginQQ(qr: Boolean = false, silent: Boolean = false, callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit): QqLoginController {
        val controller = QqLoginController(genericApi2(qqProcessor, this@PredefLoginApi, null, callback))
        // Same order as Weibo: first the Activity with the qr flag, then silent.
        controller.beginLogin(this, qr)
        controller.authenticate(silent, this)
        return controller
    }

}
