package com.liulishuo.appconfig.core

import android.net.Uri

class Root(
    val fresh: AppConfigRoot?,
    val prebundle: AppConfigRoot?
) {

    /**
     * Resolve web route url by given [key], searching [fresh] first, then [prebundle].
     * Path segments containing ":" are filled in from [params], matching query parameters
     * are replaced, and the remaining [params] are appended as query parameters.
     * @return resolved url if [key] exists, otherwise null.
     */
    fun resolveWebRoute(key: String, params: Map<String, String>?): String? {
        // The fallback works per key: a route missing from fresh is looked up in prebundle even
        // when fresh is non-null.
        return fillUrlTemplate(
            (fresh?.webRoutes?.get(key) ?: prebundle?.webRoutes?.get(key))?.url,
            params
        )
    }

    /**
     * Get api base by [key]
     * @return api base if [key] exist, otherwise return null.
     */
    fun getApiBase(key: String): String? {
        return fresh?.apiBases?.get(key) ?: prebundle?.apiBases?.get(key)
    }

    /**
     * Get extra by given [key].
     * It will search in the [fresh] first, then [prebundle].
     * Search order by "common" => "android"
     * @return extra if [key] exist, otherwise return null.
     */
    fun extra(key: String): Any? {
        fun AppConfigRoot.extraValue(key: String, type: String): Any? {
            return extra[type]?.get(key)
        }

        // If fresh has the key in neither "common" nor "android", the let yields null and the
        // search moves on to prebundle.
        return fresh?.let { root ->
            root.extraValue(key, "common") ?: root.extraValue(key, "android")
        } ?: prebundle?.let { root ->
            root.extraValue(key, "common") ?: root.extraValue(key, "android")
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is Root && fresh == other.fresh && prebundle == other.prebundle
    }

    override fun hashCode(): Int {
        return 31 * fresh.hashCode() + prebundle.hashCode()
    }

    override fun toString(): String {
        return "Root(fresh=$fresh, prebundle=$prebundle)"
    }

    companion object {

        private fun fillUrlTemplate(url: String?, params: Map<String, String>?): String? {
            // A null or blank url, or no params, returns the url unchanged.
            return if (url.isNullOrBlank() || params.isNullOrEmpty()) {
                url
            } else {
                val uri = Uri.parse(url)
                // The authority goes over as it is written: authority() would encode a port's ":".
                val builder = Uri.Builder().scheme(uri.scheme).encodedAuthority(uri.encodedAuthority)
                    .fragment(uri.fragment)
                val paramsCopy = HashMap(params)
                uri.pathSegments.forEach { segment ->
                    val part = if (segment.contains(":")) {
                        // The leading character of the segment is dropped to form the key. For
                        // example, with url "/user/:id?tab=x" and params {id=42, tab=y,
                        // from=home}, the result is "/user/42?tab=y&from=home". A placeholder with
                        // no matching param stays as written.
                        val key = segment.substring(1)
                        paramsCopy[key]?.also { paramsCopy.remove(key) } ?: segment
                    } else {
                        segment
                    }
                    builder.appendPath(part)
                }
                uri.queryParameterNames.forEach { key ->
                    // 需要填充的 query params
                    if (paramsCopy[key] != null) {
                        builder.appendQueryParameter(key, paramsCopy.remove(key))
                    } else {
                        // queryParameterNames is a set and getQueryParameter returns the first
                        // value, so a repeated key keeps only its first value.
                        builder.appendQueryParameter(key, uri.getQueryParameter(key))
                    }
                }
                // 这里剩余的是之前 url 中没有包含的参数
                paramsCopy.keys.forEach { key ->
                    val value = paramsCopy[key]
                    if (value != null) {
                        builder.appendQueryParameter(key, value)
                    }
                }
                builder.build().toString()
            }
        }
    }
}
