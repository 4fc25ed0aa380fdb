package com.liulishuo.lingoweb

import org.json.JSONObject

/**
 * bridge methods that open WeChat or one of its mini programs
 */
abstract class BardWechatMethods {

    companion object {}

    abstract fun isWechatInstalled(bard: Bard, payload: String, callback: (Boolean?, Throwable?) -> Unit)

    abstract fun openWechat(bard: Bard, payload: String, callback: (Boolean?, Throwable?) -> Unit)

    abstract fun openWxMiniProgram(bard: Bard, payload: JSONObject, callback: (Boolean?, Throwable?) -> Unit)
}
