/*
 * Describes a tracked user action by page, category and action, with flags and extra string
 * parameters.
 */
package com.liulishuo.center.model

import java.util.LinkedHashMap

data class UserActionModel(
    var pageName: String = "",
    var category: String = "",
    var action: String = "",
    var addToFB: Boolean = false,
    var addToFirebase: Boolean = false,
    var params: MutableMap<String, String> = LinkedHashMap()
) {
    /**
     * Builds a new ordered map each call; any params entries for category or page_name overwrite
     * the fixed values.
     */
    fun getCommonParams(): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        map["category"] = category
        map["page_name"] = pageName
        map.putAll(params)
        return map
    }
}
