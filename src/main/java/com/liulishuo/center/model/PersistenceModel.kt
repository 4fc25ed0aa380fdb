/*
 * Pairs a string key with its string content as one record.
 */
package com.liulishuo.center.model

data class PersistenceModel(val key: String, val content: String)
