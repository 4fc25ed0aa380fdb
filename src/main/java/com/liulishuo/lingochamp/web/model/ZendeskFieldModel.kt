/*
 * Pairs a numeric field id with its string value, both required.
 */
package com.liulishuo.lingochamp.web.model

data class ZendeskFieldModel(val fieldId: Long, val fieldValue: String)
