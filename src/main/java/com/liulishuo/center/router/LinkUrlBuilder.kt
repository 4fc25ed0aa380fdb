/*
 * Appends URL-encoded query parameters to a base string, because a Uri.Builder holding only a
 * query renders as ?k=v&... For example, buildGlossaryUrl("3", "7") gives
 * pc_glossaries?levelId=3&unitId=7, and empty params return the base unchanged.
 */
package com.liulishuo.center.router

import android.net.Uri

object LinkUrlBuilder {

    fun buildUrl(url: String, params: Map<String, String>): String {
        return Uri.Builder().apply {
            params.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build().toString().let {
            "$url$it"
        }
    }

    fun buildGlossaryUrl(levelId: String, unitId: String) =
        buildUrl(
            "pc_glossaries",
            mapOf(
                "levelId" to levelId,
                "unitId" to unitId
            )
        )

}
