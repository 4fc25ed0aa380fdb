/*
 * Holds one status string, which stays null when no status is given.
 */
package com.liulishuo.center.model

data class TripartiteResultModel(
    val status: String?
)
