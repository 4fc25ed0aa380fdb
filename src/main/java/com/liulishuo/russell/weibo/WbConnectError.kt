/*
 * Exception carrying a Weibo SDK connect error, with its code and message in the text.
 */
package com.liulishuo.russell.weibo

import com.sina.weibo.sdk.auth.WbConnectErrorMessage

class WbConnectError(val msg: WbConnectErrorMessage) : Exception(
    "Weibo connect error: ${msg.errorCode} ${msg.errorMessage}"
), WeiboCancelSignal
