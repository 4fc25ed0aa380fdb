/*
 * Answers entitlement queries over a user's current and future interest lists, each query
 * filtering by language and business type. The latest expiry combines both lists, while the level,
 * coupon and per-order queries read only current interests. Levels expand each min..max range
 * inclusively and drop duplicates, so ranges 1..3 and 2..4 give 1, 2, 3, 4. Only the plain
 * per-type lookup is memoized, in a per-instance map.
 */
package com.liulishuo.model.premium

import java.io.Serializable

data class UserEffectiveInterestsResponseModel(
    val interests: List<InterestModel> = emptyList(),
    val futureInterests: List<InterestModel> = emptyList()
) : Serializable {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it,
     * and a copied instance starts with an empty map.
     */
    private val cache = HashMap<Pair<InterestLanguage, InterestType>, List<InterestModel>>()

    /**
     * 获得对应课程当前的最新有效期（只统计未绑定具体课程的权益），
     * 如果是无限期，则返回-1
     * 如果不存在当前课程对应权益，返回0
     */
    fun expiredAt(language: InterestLanguage, bizTypeIn: InterestType): Long {
        val allInterests = mutableListOf<InterestModel>().apply {
            if (interests.isNotEmpty()) {
                addAll(interests)
            }
            if (futureInterests.isNotEmpty()) {
                addAll(futureInterests)
            }
        }.filter { it.langs.contains(language) && it.bizTypes.contains(bizTypeIn) && it.courseId.isNullOrBlank() }
            .map { if (it.isLifetime) Long.MAX_VALUE else it.expiredAt }
        // Lifetime entries map to Long.MAX_VALUE so they win the max: expiries 100 and lifetime
        // give MAX_VALUE, which is returned as -1, and no match gives 0.
        val max = allInterests.maxOrNull() ?: 0L

        if (max == Long.MAX_VALUE) {
            return -1
        }

        return max
    }

    /**
     * 获取外教会员 - 外教券
     */
    fun foreignTeacherCoupon(): List<InterestModel> {
        return interests.filter { it.bizTypes.any { type -> type == InterestType.FOREIGN_TEACHER_COUPON } && it.shipmentType == ShipmentType.SHIPMENT_BY_ORDER }
    }

    /**
     * 获取当前权益包含的课程阶段
     */
    fun getInterestLevels(language: InterestLanguage, bizType: InterestType): List<Int> =
        interests.filter { it.langs.contains(language) && it.bizTypes.contains(bizType) }.map { IntRange(it.minLevel, it.maxLevel) }.flatten().distinct()

    /**
     * 获取当前按订单发放的权益包含的课程阶段
     */
    fun getInterestLevelsByOrder(language: InterestLanguage, bizType: InterestType): List<Int> =
        interests.filter { it.langs.contains(language) && it.bizTypes.contains(bizType) && it.shipmentType == ShipmentType.SHIPMENT_BY_ORDER }.map { IntRange(it.minLevel, it.maxLevel) }.flatten().distinct()

    /**
     * Filters once per (language, type) pair, then returns the stored list on later calls.
     */
    fun interests(language: InterestLanguage, bizTypeIn: InterestType) =
        cache.getOrPut(Pair(language, bizTypeIn), defaultValue = {
            interests.filter { it.bizTypes.contains(bizTypeIn) && it.langs.contains(language) }
        })

    fun interestsByOrder(language: InterestLanguage, bizType: InterestType) =
        interests.filter { it.bizTypes.contains(bizType) && it.langs.contains(language) && it.shipmentType == ShipmentType.SHIPMENT_BY_ORDER }
}
