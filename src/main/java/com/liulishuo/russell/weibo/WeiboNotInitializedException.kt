/*
 * Wraps an SDK init failure as a Weibo cancel signal.
 */
package com.liulishuo.russell.weibo

class WeiboNotInitializedException(cause: Exception) :
    Exception("Weibo is not initialized", cause), WeiboCancelSignal
