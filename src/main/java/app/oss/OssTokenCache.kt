/*
 * Keeps one storage token per token type in memory. A token is fetched from the token service when
 * none is cached, and fetched again once its expiry time has passed.
 */
package app.oss

import network.ApiFactory
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.net.oss.OSSTokenModel

object OssTokenCache {
    /**
     * A null value marks an evicted type, so a lookup treats it like a missing key.
     */
    private val tokenCache: HashMap<String, OSSTokenModel?> = HashMap()
    private val api: OssTokenService = ApiFactory.client().createPrimaryService(
        OssTokenService::class.java,
        ApiExecutionType.CommonType
    )

    /**
     * The fetched token is stored under its type before it is returned, replacing any evicted
     * entry.
     */
    private fun fetchToken(tokenType: String) = api.getStorageToken(tokenType)
        .apply { tokenCache[tokenType] = this }

    fun getToken(tokenType: String): OSSTokenModel {
        // expireTime is compared in seconds, so an expireTime of 1000 lapses once
        // currentTimeMillis reaches 1,001,000.
        var tokenModel: OSSTokenModel? = tokenCache[tokenType]
        // an expired token is dropped and fetched again
        if (tokenModel != null && tokenModel.expireTime < System.currentTimeMillis() / 1000) {
            evictToken(tokenType)
            tokenModel = null
        }

        return tokenModel ?: fetchToken(tokenType)
    }

    fun evictToken(tokenType: String) {
        tokenCache[tokenType] = null
    }
}
