/*
 * Turns OneTapParams into a request map holding the provider name and a nested geetestParams map.
 * nonNullValues drops pairs whose value is null, so a null authCode leaves out the "authcode" key
 * entirely.
 */
package com.liulishuo.russell

internal fun OneTapParams.oneTapParams(): Map<String, Any> {
    return when (this) {
        is OneTapParams.Geetest -> mapOf(
            "provider" to "GEETEST",
            "geetestParams" to listOf(
                "accessToken" to token,
                "processId" to processId,
                "authcode" to authCode
            )
                .nonNullValues()
                .toMap()
        )
    }
}

internal fun <K, V> List<Pair<K, V?>>.nonNullValues(): List<Pair<K, V>> {
    return mapNotNull { (key, value) -> value?.let { key to it } }
}
