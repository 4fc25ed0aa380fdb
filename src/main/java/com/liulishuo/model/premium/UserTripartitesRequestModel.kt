/*
 * Request body carrying an optional tripartite status, which is null when no status is set.
 */
package com.liulishuo.model.premium

data class UserTripartitesRequestModel(
    var status: TripartiteStatus? = null
)
