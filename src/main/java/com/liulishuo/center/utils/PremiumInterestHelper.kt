package com.liulishuo.center.utils

import account.LcAccount
import android.net.Uri
import app.config4.AdminConfigHolder
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.model.MyPremiumModel
import com.liulishuo.center.model.TripartiteResultModel
import com.liulishuo.center.model.UserTripartiteModel
import com.liulishuo.model.premium.BizProductTag
import com.liulishuo.model.premium.InterestLanguage
import com.liulishuo.model.premium.InterestType
import com.liulishuo.model.premium.PremiumSummaryModel
import com.liulishuo.model.premium.TripartiteModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import navigation.AppNavigator

/**
 * 用于权益相关数据的处理
 */
object PremiumInterestHelper {

    private var summaryCache: PremiumSummaryModel? = null

    /**
     * Uses summaryCache when it is set, otherwise asks the premium API. The result may still be
     * null, and every check below treats null as no interest.
     */
    fun getPremiumSummary(): PremiumSummaryModel? = summaryCache ?: AppNavigator.getPremiumPlugin().premiumSummary

    fun hasOrderInterest(
            language: InterestLanguage,
            bizType: InterestType
    ): Boolean {
        return getPremiumSummary()?.hasInterestByOrder(language, bizType) ?: false
    }

    /**
     * LibraAllin 权益
     */
    fun isLibraAllIn(language: InterestLanguage): Boolean {
        return getPremiumSummary()?.hasLibraAllIn(language) ?: false
    }

    /**
     * Alix 权益
     */
    fun hasAlixAllInInterest(language: InterestLanguage): Boolean {
        // Admin flag "admin.bool.alix.allin" grants the interest regardless of the summary. The
        // elvis binds tighter than ||, so only the summary part falls back to false.
        return AdminConfigHolder.preferences.getBoolean("admin.bool.alix.allin", false) ||
                getPremiumSummary()?.hasAlixAllIn(language) ?: false
    }

    fun hasAlixBeInterest(language: InterestLanguage): Boolean {
        // Admin flag "admin.bool.be_alix" grants the interest regardless of the summary.
        return AdminConfigHolder.preferences.getBoolean("admin.bool.be_alix", false) ||
                getPremiumSummary()?.hasAlixBeInterest(language) ?: false
    }

    /**
     * 是否有AlixBe单品试听权益
     */
    fun hasAlixBeTrialInterest(language: InterestLanguage): Boolean {
        return getPremiumSummary()?.hasAlixBeTrialInterest(language) ?: false
    }

    fun hasAlixInterests(
            language: InterestLanguage = UserHelper.getUser().interestLanguage
    ): Boolean {
        return getPremiumSummary()?.hasAlixInterests(language) ?: false
    }

    /**
     * 是否有Alix试听权益
     */
    fun hasAlixTrialInterests(language: InterestLanguage): Boolean {
        return getPremiumSummary()?.hasAlixTrialInterests(language) ?: false
    }

    /**
     * BE 权益
     */
    fun hasBeInterest(
            language: InterestLanguage = UserHelper.getUser().interestLanguage
    ): Boolean {
        return getPremiumSummary()?.hasBEInterests(language) ?: false
    }

    /**
     * Club 权益
     */
    fun hasClubInterest(language: InterestLanguage = UserHelper.getUser().interestLanguage):
            Boolean {
        // Admin flag "admin.bool.club_interest" grants the interest regardless of the summary.
        return AdminConfigHolder.preferences.getBoolean("admin.bool.club_interest", false) ||
                (getPremiumSummary()?.hasLingoClubInterest(language) ?: false)
    }

    /**
     * Lingo小组权益
     */
    fun hasLingoGroupInterest(language: InterestLanguage): Boolean {
        return getPremiumSummary()?.hasLingoGroupInterest(language) ?: false
    }

    /**
     * Line 权益
     */
    fun hasLineInterest(language: InterestLanguage): Boolean {
        return getPremiumSummary()?.hasLineInterests(language) ?: false
    }

    /**
     * PC 权益
     */
    fun hasPCInterest(
            language: InterestLanguage = UserHelper.getUser().interestLanguage
    ): Boolean {
        // Admin flag "admin.bool.pc_interest" grants the interest regardless of the summary.
        return AdminConfigHolder.preferences.getBoolean("admin.bool.pc_interest", false) ||
                getPremiumSummary()?.hasAnyPCInterest(language) ?: false
    }

    /**
     * 是否有某个等级的PC权益
     */
    fun hasPCLevelInterest(
            level: Int,
            language: InterestLanguage = UserHelper.getUser().interestLanguage
    ): Boolean {
        // Admin flag "admin.bool.pc_interest" grants every level. Otherwise the level is shifted
        // by one before the summary check, so level 0 asks the summary for level 1.
        return AdminConfigHolder.preferences.getBoolean("admin.bool.pc_interest", false) ||
                getPremiumSummary()?.hasPCLevelInterest(level + 1, language) ?: false
    }

    /**
     * 是否在上课三方
     */
    fun hasWorkingPCTripartite(language: InterestLanguage = UserHelper.getUser().interestLanguage):
            Boolean {
        return getPremiumSummary()?.hasWorkingTripartite(language, InterestType.PC) ?: false
    }

    /**
     * 是否在上大班课三方
     */
    fun hasWorkingLiveTripartite(language: InterestLanguage): Boolean {
        return getPremiumSummary()?.hasWorkingGroupTripartite(
                language,
                BizProductTag.BIZ_PRODUCT_TAG_KIND_PREMIUM_LIVE
        ) ?: false
    }

    /** Whether any tripartite (third-party) interest is working now. */
    fun hasWorkingInterest(): Boolean = getPremiumSummary()?.hasAnyWorkingTripartite() ?: false

    /**
     * 单品课权益
     */
    fun hasSingleCourseInterest(
            courseId: String,
            language: InterestLanguage = UserHelper.getUser().interestLanguage
    ): Boolean {
        return getPremiumSummary()?.hasSingleCourseInterest(courseId, language) ?: false
    }

    /**
     * 精品课
     */
    fun hasTopSelectCourseInterest(
            language: InterestLanguage = UserHelper.getUser().interestLanguage
    ): Boolean {
        return getPremiumSummary()?.hasTopSelectCourseInterest(language) ?: false
    }

    /**
     * 入口开关
     */
    fun isEntranceSwitchOn(entranceType: EntranceType): Boolean {
        // On only when the purchase config's applink has a non-empty "page_id" query parameter. A
        // missing config, a missing parameter or an empty value all give false.
        return !LCServerConfig.getPurchaseConfig(
                entranceType
        )?.let { Uri.parse(it.applinkUri) }
                ?.getQueryParameter("page_id").isNullOrEmpty()
    }

    /**
     * 售卖页是否展示过（按用户记录，PresaleEntrance 打开售卖页时记下）
     */
    /**
     * Whether the user registered today.
     */
    fun isNew(): Boolean = UserHelper.isNewlyRegistered()

    fun hasPresaleShown(): Boolean = LcAccount.instance.getBoolean("premium.bool.presale_shown", false)

    fun onPresaleShown() {
        LcAccount.instance.put("premium.bool.presale_shown", true)
    }

    /**
     * 更新summary
     */
    fun refreshPremiumSummary() {
        AppNavigator.getPremiumPlugin().restorePurchases()
    }

    /**
     * 过期时间
     */
    fun getExpiredAt(language: InterestLanguage = UserHelper.getUser().interestLanguage): String =
            getPremiumSummary()?.expiredAt(language) ?: ""

    /**
     * 外教课时包数量
     */
    fun getForeignTeacherCouponCount(): Int =
            getPremiumSummary()?.foreignTeacherCouponEffectiveCount() ?: 0

    fun getBeInterestCodes(language: InterestLanguage):
            List<Int> {
        // Admin flag "admin.bool.be_interest" returns the fixed codes 1 to 5 instead of the
        // summary's codes.
        return if (AdminConfigHolder.preferences.getBoolean("admin.bool.be_interest", false)) {
            listOf(1, 2, 3, 4, 5)  // be等级权益
        } else {
            getPremiumSummary()?.getBeInterestsCode(language)
                    ?: emptyList()   // be等级权益
        }
    }

    fun getBeInterestCodesByOrder(language: InterestLanguage):
            List<Int> {
        // Same admin override as getBeInterestCodes; otherwise the summary's order-based codes.
        return if (AdminConfigHolder.preferences.getBoolean("admin.bool.be_interest", false)) {
            listOf(1, 2, 3, 4, 5)  // be等级权益
        } else {
            getPremiumSummary()?.getBeInterestsCodeByOrder(language)
                    ?: emptyList()   // be等级权益
        }
    }

    fun getInterestLanguages(): List<InterestLanguage> {
        // Merges the languages of all interests, drops duplicates and nulls, and keeps first-seen
        // order. For example, [[EN, JA], [EN, null]] gives [EN, JA].
        return getPremiumSummary()?.interestModel?.interests?.map { it.langs }?.flatten()
                ?.distinct()?.filterNotNull()?.toList() ?: emptyList()
    }

    fun getMyPremiumList(language: InterestLanguage): List<MyPremiumModel> {
        // Entries follow the order of the checks below. A missing summary gives an expiry of 0L
        // for every entry.
        val list = arrayListOf<MyPremiumModel>()
        if (hasPCInterest(language)) {
            list.add(MyPremiumModel("PremiumCourse", getPremiumSummary()?.pcInterestLastExpired(language) ?: 0L))
        }
        if (hasBeInterest(language)) {
            list.add(MyPremiumModel("BE", getPremiumSummary()?.beInterestLastExpired(language) ?: 0L))
        }
        if (hasAlixAllInInterest(language)) {
            list.add(MyPremiumModel("Alix", getPremiumSummary()?.alixInterestLastExpired(language) ?: 0L))
        }
        if (hasAlixBeInterest(language)) {
            list.add(MyPremiumModel("AlixBE", getPremiumSummary()?.beAlixInterestLastExpired(language) ?: 0L))
        }
        // PC interest adds a second entry, "RecordOfficial", with the same PC expiry as
        // "PremiumCourse".
        if (hasPCInterest(
                        language
                    )
        ) {
            list.add(
                    MyPremiumModel(
                            "RecordOfficial", getPremiumSummary()?.pcInterestLastExpired(language) ?: 0L
                    )
            )
        }
        if (hasTopSelectCourseInterest(
                        language
                    )
        ) {
            list.add(
                    MyPremiumModel(
                            "TopSelect", getPremiumSummary()?.topSelectInterestLastExpired(language) ?: 0L
                    )
            )
        }
        if (hasLineInterest(language)) {
            list.add(MyPremiumModel("Line", getPremiumSummary()?.lineInterestLastExpired(language) ?: 0L))
        }
        if (hasClubInterest()) {
            list.add(MyPremiumModel("Club", getPremiumSummary()?.clubInterestLastExpired(language) ?: 0L))
        }
        return list
    }

    fun getPcInterestLevels(language: InterestLanguage):
            List<Int> {
        // Admin flag "admin.bool.pc_interest" returns the fixed levels 1 to 8. Otherwise the
        // summary's levels, or an empty list without a summary.
        return if (AdminConfigHolder.preferences.getBoolean("admin.bool.pc_interest", false)) {
            listOf(1, 2, 3, 4, 5, 6, 7, 8)  // pc等级权益
        } else {
            getPremiumSummary()?.getPcInterestsLevels(language)
                    ?: emptyList()   // pc等级权益
        }
    }

    /**
     * 权益发生变更通知
     */
    fun getPremiumUpdates(): PublishSubject<Unit> {
        return AppNavigator.getPremiumPlugin().purchaseEvents
    }

    fun getPremiumStateObservable(): BehaviorSubject<Unit> {
        return AppNavigator.getPremiumPlugin().purchaseSubject
    }

    fun isEntranceVisible(
            entranceType: EntranceType,
            language: InterestLanguage = UserHelper.getUser().interestLanguage
    ): Boolean {
        // Entrance types not listed below are always hidden.
        return when (entranceType) {
            EntranceType.SIGNUP,               // 报名流程
            EntranceType.STUDYPLAN,            // 学习计划
            EntranceType.ME_FEARURE_INFO,      // 三方链接
            EntranceType.ME,                   // 我的页面
            EntranceType.SETTING,              // 设置页面
            EntranceType.TRIAL_COURSE_INITIAL, // 体验课入口1
            EntranceType.TRIAL_COURSE_AFTER    // 体验课入口2
            -> {

                // Reads the current user's interest language, not the language argument.
                !hasWorkingPCTripartite(UserHelper.getUser().interestLanguage) && UserHelper.isTwoCAccount()

            }
            EntranceType.ME_PREMIUM             // 我的权益
            -> {
                UserHelper.isTwoCAccount()
            }
            EntranceType.STUDY_RECORD,                     // 上课记录
            EntranceType.LINGOVIDEOREPORT,                 // 视频上课报告
            EntranceType.DASHBOARD,                        // 学习面板
            EntranceType.LINGO_VIDEO,                      // 视频上课
            EntranceType.LINGO_SPEAK,                      // 口语上课
            EntranceType.LEARN_FREE,                       // 可免费学习
            EntranceType.LEARN_PC,                         // pc课程详情入口
            EntranceType.LEARN_POPUP,                      // pc学习界面高亮弹窗
            EntranceType.PREMIUMHOME,                      // pc首页金刚区入口
            EntranceType.PRESALE_TAB,                      // 单品预售tablayout
            EntranceType.SPEAKING_REPORT,                  // pc口语报告
            EntranceType.BE_REPORT_DETAIL,                 // 统一be口语报告
            EntranceType.BE_REPORT,                        // 统一be历史报告筛选
            EntranceType.BE_ALIX_TRIAL,                    // be试听课报告
            EntranceType.WRONG_QUESTION_PC,                // 错题
            EntranceType.WRONG_QUESTION_BE,                // 错题资料
            EntranceType.BE_LIST                           // be 历史报告
            -> {
                // These study and report entrances show only to users without PC interest.
                !hasPCInterest(language)
            }
            EntranceType.ALIX_TRAIL -> {
                // Requires no PC interest, no Alix interest, and a 2C account.
                !hasPCInterest(language) &&
                        !hasAlixInterests(language) &&
                        UserHelper.isTwoCAccount()
            }
            EntranceType.CLUB_HOME_PLUS,//forum 页面活动右侧付费入口
            EntranceType.CLUB_HOME_QUICK,//立即加入精品小组
            EntranceType.CLUB_HOME_ENTER,//学员才使用过精品小组，点击用小组学习
            EntranceType.CLUB_ROOM_CONTINUE,//接续上次精品小组学习Banner入口
            EntranceType.CLUB_ROOM_SWITCH,//精品权益不足相关人员点击后，作为上帝视角进入房间，立即升级精品小组入口
            EntranceType.CLUB_ROOM_AUDIENCESIT,//以观众身份进入精品小组入口
            EntranceType.CLUB_OTHERS,//club_others埋点
            EntranceType.CLUB_VIP_HOME_INITIAL,//精品小组首页初始弹窗
            EntranceType.CLUB_VIP_HOME_QUICKSTART,//精品小组首页后续弹窗
            EntranceType.CLUB_VIP_HOME_LIST,//学员在精品小组内历史中，列表、卡片入口
            EntranceType.CLUB_VIP_ROOM_CONTINUE,//学员满足条件从下拉面板进入精品小组房间，提示条入口
            EntranceType.CLUB_VIP_SETTING_DEFAULT,//默认学习小组入口
            EntranceType.CLUB_ZONE_BANNER       //CLUB专区 banner
            -> {
                // Club entrances show only to users without club interest, or with the club admin
                // flag off.
                !hasClubInterest(language)
            }
            EntranceType.POPUP,                // 商店全部课程
            EntranceType.STORE_BOTTOM,         // 商店内部单独售卖课程入口
            EntranceType.BANNER,               // banner 类入口
            EntranceType.CLUB_BANNER ->        // CLUB首页banner
                true
            else -> false
        }
    }

    /**
     * Among the tripartites with this product id, picks the one with the smallest
     * currentExpiredAt. Null when nothing matches or there is no summary.
     */
    fun getTripartiteByProductId(productId: String): TripartiteModel? {
        return getPremiumSummary()?.tripartitesModel?.tripartites
                ?.filter { it.productId == productId }
                ?.minWithOrNull { a, b -> (a.currentExpiredAt - b.currentExpiredAt).toInt() }
    }

    /**
     * 获取三方过期信息
     */
    fun getTripartiteLastExpired(
            language: InterestLanguage,
            bizProductTag: String
    ): Long {
        // Returns 0 when there is no summary.
        return getPremiumSummary()?.tripartiteLastExpiredWithProductTag(
                language,
                bizProductTag
        ) ?: 0
    }

    /**
     * 尝试获取三方过期信息
     */
    fun getTripartiteResults(model: UserTripartiteModel): List<TripartiteResultModel> {
        val list = arrayListOf<TripartiteResultModel>()
        // One result per condition, in condition order. Null conditions give an empty list.
        model.conditions?.forEach { conditionItem ->
            val tripartite = getPremiumSummary()?.getTripartites(
                    UserHelper.getUser().interestLanguage,
                    conditionItem.bizProductTags,
                    conditionItem.bizTypes
            ) ?: "empty"
            list.add(TripartiteResultModel(tripartite))
        }
        return list
    }
}
