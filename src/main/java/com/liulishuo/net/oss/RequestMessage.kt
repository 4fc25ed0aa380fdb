/*
 * Holds the parts of one OSS request and turns them into a URL. buildUrl takes scheme, host and
 * port from endpoint, prefixes the host with the token's bucket and records it as the Host header,
 * then appends the encoded objectKey and a query from parameters. equals, hashCode and toString
 * cover the same six properties.
 */
package com.liulishuo.net.oss

import android.text.TextUtils
import util.http.UrlEncoding
import java.net.URI

/**
 * 网络请求对象
 */
class RequestMessage(
    //请求方法和头部
    val method: String = "PUT",
    val header: HashMap<String, String> = HashMap(),

    //请求查询字段
    val parameters: Map<String, String>? = null,

    private val endpoint: URI,

    var objectKey: String? = null,

    //oss token模型
    val token: OSSTokenModel
) {

    /**
     * 构建请求URL
     */
    @Throws(Exception::class)
    fun buildUrl(): String {
        require(endpoint != null) { "Endpoint haven't been set!" }
        val scheme = endpoint.scheme
        val host = endpoint.host
        var urlParams = "$scheme://$host"
        // java.net.URI gives -1 when the endpoint has no explicit port, so no ':port' is added in
        // that case.
        var port = if (endpoint.port == -1) null else endpoint.port.toString()

        if (!port.isNullOrEmpty()) {
            urlParams = "$urlParams:$port"
        }
        // With a bucket, the URL host becomes "bucket.host" and the Host header is set to match.
        // This rebuilds from the scheme and keeps the port when one is set.
        if (token.bucket.isNotEmpty()) {
            val hostName = "${token.bucket}.$host"
            header["Host"] = hostName
            urlParams = if (port.isNullOrEmpty()) "$scheme://$hostName" else "$scheme://$hostName:$port"
        }
        if (!objectKey.isNullOrEmpty()) {
            urlParams = "$urlParams/${UrlEncoding.encode(objectKey, "utf-8")}"
        }
        val paramStr = UrlEncoding.buildQuery(parameters, "utf-8")
        // A '?' is appended only when the built query string is non-empty.
        if (!TextUtils.isEmpty(paramStr)) {
            urlParams = "$urlParams?$paramStr"
        }
        return urlParams
    }

    /**
     * Because buildUrl writes into header, equals and hashCode of a message can change after it is
     * called.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RequestMessage) {
            return false
        }
        return this.method == other.method && this.header == other.header &&
                this.parameters == other.parameters && this.endpoint == other.endpoint &&
                this.objectKey == other.objectKey && this.token == other.token
    }

    override fun hashCode(): Int {
        var result = method.hashCode()
        result = 31 * result + header.hashCode()
        // The nullable parameters and objectKey hash to 0 when null, through Kotlin's nullable
        // hashCode.
        result = 31 * result + parameters.hashCode()
        result = 31 * result + endpoint.hashCode()
        result = 31 * result + objectKey.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "RequestMessage(method=$method, header=$header, parameters=$parameters," +
                " endpoint=$endpoint, objectKey=$objectKey, token=$token)"
    }
}
