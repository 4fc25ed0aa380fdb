package com.liulishuo.net.model

/**
 * 请求返回的Unauthorized错误。
 * @param errorCode 具体错误
 */
data class NetUnAuth(val errorCode: Int)
