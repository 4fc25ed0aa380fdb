/*
 * A Serializable record of one interest: its time window, business types, languages, level range
 * and usage counts.
 */
package com.liulishuo.model.premium

import java.io.Serializable

/**
 * Every field has a zero, empty or null default, and only bizTypes can be reassigned after
 * construction.
 */
data class InterestModel(
        val startedAt: Long = 0,
        val expiredAt: Long = 0,
        var bizTypes: List<InterestType> = mutableListOf(),
        val courseId: String? = null,
        val langs: List<InterestLanguage> = emptyList(),
        val minLevel: Int = 0,
        val maxLevel: Int = 0,
        val isLifetime: Boolean = false,
        val remainCount: Int = 0,
        val totalCount: Int = 0,
        val shipmentType: ShipmentType? = null
) : Serializable
