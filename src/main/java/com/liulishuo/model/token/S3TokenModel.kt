/*
 * Immutable value holding an S3 bucket, region, optional host and domain, temporary credentials
 * with optional session token, and expiry time.
 */
package com.liulishuo.model.token

data class S3TokenModel(val bucket: String,
                   val region: String,
                   val host: String?,
                   val domain: String?,
                   val accessKeyId: String,
                   val secretAccessKey: String,
                   val sessionToken: String?,
                   val expireTime: Long)
