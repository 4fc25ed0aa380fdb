/*
 * Combines a user's effective-interests response and tripartites response into one serializable
 * summary that answers entitlement questions per language. Interest queries mostly delegate to
 * interestModel's interests, expiredAt and level helpers with a fixed InterestType. Tripartite
 * queries filter tripartitesModel.tripartites by language, product tags, biz types, spu code or
 * product id, and most of them also require TRIPARTITE_STATUS_EFFECTIVE. Both models are held as
 * vals and no method changes them, so each answer depends only on the data given at construction.
 */
package com.liulishuo.model.premium

import app.util2.DateFormats
import java.io.Serializable
import java.util.Date

data class PremiumSummaryModel(
    val interestModel: UserEffectiveInterestsResponseModel,
    val tripartitesModel: UserTripartitesResponseModel
) : Serializable {

    companion object {
        const val LIFETIME_EXPIRE_AT: Long = -1
    }

    /**
     * Each of these expiry getters passes a fixed InterestType to interestModel.expiredAt and
     * returns its value as is.
     */
    fun alixInterestLastExpired(language: InterestLanguage): Long {
        return interestModel.expiredAt(language, InterestType.ALIX)
    }
    fun beAlixInterestLastExpired(language: InterestLanguage): Long {
        return interestModel.expiredAt(language, InterestType.ALIX_BE)
    }
    fun beInterestLastExpired(language: InterestLanguage): Long {
        return interestModel.expiredAt(language, InterestType.BE)
    }
    fun clubInterestLastExpired(language: InterestLanguage): Long {
        return interestModel.expiredAt(language, InterestType.LINGO_CLUB)
    }

    /**
     * Unlike the typed getters, this takes the latest expiredAt across interests of every type
     * whose langs include the language. With no match it falls back to 0, so it returns the
     * formatted epoch date rather than an empty string.
     */
    fun expiredAt(language: InterestLanguage): String {
        val timestampSec = interestModel.interests.filter { interest ->
            interest.langs.contains(language)
        }.map { effectiveModel ->
            effectiveModel.expiredAt
        }.maxOrNull() ?: 0L

        // expiredAt is treated as seconds and multiplied by 1000 because Date expects
        // milliseconds, so 1700000000 becomes 1700000000000.
        return DateFormats.getSlashDateFormat().format(Date(timestampSec * 1000))
    }

    fun foreignTeacherCouponEffectiveCount(): Int {
        // Adds up remainCount over every coupon interestModel returns; with no coupons the sum is
        // 0.
        return interestModel.foreignTeacherCoupon().sumBy { it.remainCount }
    }

    fun getBeInterestsCode(language: InterestLanguage): List<Int> {
        return interestModel.getInterestLevels(language, InterestType.BE)
    }
    fun getBeInterestsCodeByOrder(language: InterestLanguage): List<Int> {
        return interestModel.getInterestLevelsByOrder(language, InterestType.BE)
    }

    /**
     * Returns null when there is no gpAccount.
     */
    fun getGPStatus(): GPAccountStatus? {
        return tripartitesModel.gpAccount?.status
    }

    fun getPcInterestsLevels(language: InterestLanguage): List<Int> {
        return interestModel.getInterestLevels(language, InterestType.PC)
    }

    /**
     * Effective wins over terminal, so a list holding one EFFECTIVE and one TERMINAL entry yields
     * "effective". A null or empty list, or one with only other statuses, yields "empty".
     */
    private fun getTripartiteResult(tripartites: List<TripartiteModel>?): String {
        if (tripartites.isNullOrEmpty()) {
            return "empty"
        }
        val effectiveTripartite = tripartites.filter { it.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE }
        val terminalTripartite = tripartites.filter { it.status == TripartiteStatus.TRIPARTITE_STATUS_TERMINAL }

        return when {
            effectiveTripartite.isNotEmpty() -> {
                "effective"
            }
            terminalTripartite.isNotEmpty() -> {
                "terminal"
            }
            else -> {
                "empty"
            }
       }
    }

    /**
     * Null tag or biz-type lists are treated as empty, and when both are empty the result is
     * "empty" without reading any tripartite. Otherwise, tripartites in the language must contain
     * all of the given values. For example, tags ["A","B"] match a tripartite tagged [A,B,C] but
     * not one tagged [A].
     */
    fun getTripartites(
        language: InterestLanguage,
        spuProductTags: List<String>?,
        bizTypes: List<String>?
        ): String {
        val spuProductTagList = spuProductTags?: emptyList()
        val bizTypesList = bizTypes?: emptyList()
        val spuProductTagSize = spuProductTagList.size
        val bizTypesListSize = bizTypesList.size
        return when {
            spuProductTagSize == 0 && bizTypesListSize == 0 -> {
                "empty"
            }
            spuProductTagSize > 0 && bizTypesListSize == 0 -> {
                getTripartiteResult(tripartitesModel.tripartites.filter { it ->
                    (it.langBizTypes.langs.contains(language)
                            && (it.bizProductTags.containsAll(spuProductTagList)))
                })
            }
            // Biz-type strings are converted with InterestType.safeValueOf before comparison,
            // because langBizTypes.bizTypes holds InterestType values.
            spuProductTagSize == 0 && bizTypesListSize > 0 -> {
                getTripartiteResult(tripartitesModel.tripartites.filter { it ->
                    (it.langBizTypes.langs.contains(language)
                            && (it.langBizTypes.bizTypes.containsAll(bizTypesList.map { InterestType.safeValueOf(it) })))
                })
            }
            else -> {
                getTripartiteResult(tripartitesModel.tripartites.filter { it ->
                    (it.langBizTypes.langs.contains(language)
                            && (it.bizProductTags.containsAll(spuProductTagList) && it.langBizTypes.bizTypes.containsAll(bizTypesList.map { InterestType.safeValueOf(it) })))
                })
            }
        }
    }

    /**
     * True when some ALIX interest has a null or blank courseId, meaning it is not bound to a
     * single course.
     */
    fun hasAlixAllIn(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.ALIX).any { it.courseId.isNullOrBlank() }
    }
    fun hasAlixBeInterest(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.ALIX_BE).isNotEmpty()
    }

    fun hasAlixBeTrialInterest(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.ALIX_BE_TRIAL).isNotEmpty()
    }

    fun hasAlixInterests(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.ALIX).isNotEmpty()
    }

    fun hasAlixTrialInterests(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.ALIX_TRIAL).isNotEmpty()
    }

    fun hasAnyPCInterest(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.PC).isNotEmpty()
    }

    /**
     * Ignores language and type: any effective tripartite at all makes this true.
     */
    fun hasAnyWorkingTripartite(): Boolean {
        return tripartitesModel.tripartites.any { it.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE }
    }
    fun hasBEInterests(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.BE).isNotEmpty()
    }

    /**
     * Uses the ByOrder lookup with a caller-chosen type instead of a fixed one.
     */
    fun hasInterestByOrder(language: InterestLanguage, bizType: InterestType): Boolean {
        return interestModel.interestsByOrder(language, bizType).isNotEmpty()
    }

    /**
     * Same blank-courseId test as hasAlixAllIn, applied to LIBRA interests.
     */
    fun hasLibraAllIn(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.LIBRA).any { it.courseId.isNullOrBlank() }
    }

    fun hasLineInterests(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.CONSULTING_SERVICE).isNotEmpty()
    }

    fun hasLingoClubInterest(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.LINGO_CLUB).isNotEmpty()
    }

    fun hasLingoGroupInterest(language: InterestLanguage): Boolean {
        return interestModel.interests(language, InterestType.LINGO_GROUP).isNotEmpty()
    }

    /**
     * The range check is inclusive at both ends, so an interest with minLevel 1 and maxLevel 3
     * covers target 3 but not 4.
     */
    fun hasPCLevelInterest(targetLevel: Int, language: InterestLanguage): Boolean {
        val interests = interestModel.interests(language, InterestType.PC)
        return interests.any { it.minLevel <= targetLevel && targetLevel <= it.maxLevel }
    }

    /**
     * A lifetime TOP_SELECT interest grants every course, so it matches even when its courseId
     * differs.
     */
    fun hasSingleCourseInterest(courseId: String, language: InterestLanguage): Boolean {
        val interests = interestModel.interests(language, InterestType.TOP_SELECT)
        return interests.any { it.courseId == courseId || it.isLifetime }
    }

    fun hasTopSelectCourseInterest(language: InterestLanguage): Boolean {
        val interests = interestModel.interests(language, InterestType.TOP_SELECT)
        return interests.isNotEmpty()
    }

    /**
     * Counts tripartites in any status, so an expired or terminal one still counts as history.
     */
    fun hasTripartiteHistory(): Boolean {
        return tripartitesModel.tripartites.isNotEmpty()
    }
    /**
     * The enum's name is compared against the string tags in bizProductTags.
     */
    fun hasWorkingGroupTripartite(language: InterestLanguage, bizType: BizProductTag): Boolean {
        return tripartitesModel.tripartites.any { it ->
            (it.langBizTypes.langs.contains(language)
                    && it.bizProductTags.contains(bizType.name)
                    && it.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE)
        }
    }
    /**
     * Matches on the InterestType inside langBizTypes rather than on product tags.
     */
    fun hasWorkingTripartite(language: InterestLanguage, bizType: InterestType): Boolean {
        return tripartitesModel.tripartites.any { it ->
            (it.langBizTypes.langs.contains(language)
                    && it.langBizTypes.bizTypes.contains(bizType)
                    && it.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE)
        }
    }
    /**
     * True when a tripartite with this productId is effective; tripartiteEffective performs the
     * same check.
     */
    fun isProductWorking(productId: String): Boolean {
        return tripartitesModel.tripartites.any { productId == it.productId && it.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE }
    }
    fun lineInterestLastExpired(language: InterestLanguage): Long {
        return interestModel.expiredAt(language, InterestType.CONSULTING_SERVICE)
    }
    fun pcInterestLastExpired(language: InterestLanguage): Long {
        return interestModel.expiredAt(language, InterestType.PC)
    }
    fun topSelectInterestLastExpired(language: InterestLanguage): Long {
        return interestModel.expiredAt(language, InterestType.TOP_SELECT)
    }
    /**
     * Counts every tripartite regardless of language or status.
     */
    fun tripartiteCount(): Int {
        return tripartitesModel.tripartites.count()
    }
    fun tripartiteEffective(productId: String): Boolean {
        return tripartitesModel.tripartites.any { it -> (productId == it.productId && it.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE) }
    }

    // Earliest start among the effective tripartites plus the sum of their remaining durations.
    fun tripartiteLastExpiredWithProductTag(language: InterestLanguage, bizProductTag: String): Long {
        // Only effective tripartites in this language that carry this tag take part. For example,
        // starts at 100 and 150 with expiries at 200 and 300 give 100 + (100 + 150) = 350.
        val currentlyEffectiveTripartiteList = tripartitesModel.tripartites.filter { tripartite ->
            tripartite.langBizTypes.langs.contains(language)
            && tripartite.bizProductTags.contains(bizProductTag)
            && tripartite.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE
        }

        // With no matching tripartite, both terms are 0, so the result is 0.
        val activeTripartitesMinStartAt = currentlyEffectiveTripartiteList.map { activeTrip -> activeTrip.recentestAt }.minOrNull()?: 0L
        val activeTripartitesAllExpiredAt = currentlyEffectiveTripartiteList.sumOf { effectiveModel ->
            effectiveModel.currentExpiredAt - effectiveModel.recentestAt
        }

        return activeTripartitesMinStartAt + activeTripartitesAllExpiredAt
    }

    /**
     * Matches on spuCategoryCode containing spuCode and ignores status.
     */
    fun hasTripartiteHistory(spuCode: String): Boolean {
        return tripartitesModel.tripartites.any { tripartite -> tripartite.spuCategoryCode.contains(spuCode) }
    }

    /**
     * Same spu match as hasTripartiteHistory(spuCode), but also requires the effective status.
     */
    fun hasWorkingTripartite(spuCode: String): Boolean {
        return tripartitesModel.tripartites.any { tripartite ->
            tripartite.spuCategoryCode.contains(spuCode) && tripartite.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE
        }
    }
}
