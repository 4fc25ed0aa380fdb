/*
 * Keys default to an empty list, but success must be supplied.
 */
package com.liulishuo.lingochamp.web.model

data class TripartiteAndSPModel( var keys: List<String> = listOf(),val success: String)
