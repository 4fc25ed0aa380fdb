package com.liulishuo.net.model

/**
 * 刷新请求参数
 * @property token 需要刷新的token
 * @property refreshToken Refresh token
 */
data class TokenParamsModel(val token: String, val refreshToken: String)
