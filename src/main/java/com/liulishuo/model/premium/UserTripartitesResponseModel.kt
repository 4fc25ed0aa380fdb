/*
 * Serializable response listing the user's tripartite records plus an optional GP account.
 */
package com.liulishuo.model.premium

import java.io.Serializable

data class UserTripartitesResponseModel(
    var tripartites: List<TripartiteModel> = emptyList(),
    var gpAccount: GPAccountModel? = null
) : Serializable
