package com.liulishuo.net.oss

import java.io.Serializable

/**
 * OSS token模型
 *
 * @property bucket OSS对应的bucket
 * @property region OSS地域
 * @property accessKeyId OSS Id
 * @property secretAccessKey OSS 密码
 * @property sessionToken OSS token
 * @property expireTime 过期时间
 */
data class OSSTokenModel(
    val bucket: String,
    val region: String,
    val host: String?,
    val domain: String?,
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String,
    val expireTime: Long
) : Serializable
