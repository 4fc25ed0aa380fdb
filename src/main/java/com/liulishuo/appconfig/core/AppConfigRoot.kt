/*
 * Gson model of one configuration document with four maps: web routes, API bases, extras grouped
 * by platform key, and metadata such as "env". Every constructor parameter has a default, so
 * Kotlin emits a no-argument constructor. Gson uses that constructor, so keys missing from the
 * JSON leave empty maps rather than null. equals and hashCode compare by the contents of the maps.
 */
package com.liulishuo.appconfig.core

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

class AppConfigRoot(
    @field:SerializedName("web_routes")
    val webRoutes: Map<String, WebRoute> = ConcurrentHashMap(),
    @field:SerializedName(
        "api_bases"
    )
    val apiBases: Map<String, String> = ConcurrentHashMap(),
    @field:SerializedName(
        "extra"
    )
    val extra: Map<String, Map<String, Any>> = ConcurrentHashMap(),
    @field:SerializedName(
        "meta"
    )
    val meta: Map<String, String> = ConcurrentHashMap()
) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is AppConfigRoot && webRoutes == other.webRoutes && apiBases == other.apiBases && extra == other.extra && meta == other.meta
    }

    /**
     * Combines the four map hashes with the usual multiplier 31, in the same field order that
     * equals uses.
     */
    override fun hashCode(): Int {
        var result = webRoutes.hashCode()
        result = 31 * result + apiBases.hashCode()
        result = 31 * result + extra.hashCode()
        return 31 * result + meta.hashCode()
    }

    override fun toString(): String {
        return "AppConfigRoot(webRoutes=$webRoutes, apiBases=$apiBases, extra=$extra, meta=$meta)"
    }

    /**
     * url defaults to null when the JSON entry has no "url". hashCode then returns 0.
     */
    class WebRoute(@field:SerializedName("url") val url: String? = null) {

        override fun equals(other: Any?): Boolean {
            return if (this === other) true else other is WebRoute && url == other.url
        }

        override fun hashCode(): Int {
            return url?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "WebRoute(url=$url)"
        }
    }
}
