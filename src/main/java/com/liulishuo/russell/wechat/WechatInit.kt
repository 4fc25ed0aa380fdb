/*
 * Groups an app id, a signature-check flag and an Android context.
 */
package com.liulishuo.russell.wechat

import android.content.Context

data class WechatInit(val appId: String, val checkSignature: Boolean, val context: Context)
