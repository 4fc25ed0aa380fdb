/*
 * Exposes premium and interest data to Flutter. Handlers turn channel parameters, such as language
 * strings and entrance names, into PremiumInterestHelper queries and wrap the answers in
 * single-value bridge models. The bridge holds an optional weak reference to the hosting activity
 * and a PresaleEntrance created on demand. displayLoadedSalePage only acts after preloadSalePage
 * has created that entrance. Study-plan changes are forwarded to AppNavigator's study-plan plugin
 * and may also open a presale entrance.
 */
package com.liulishuo.flutter_center.channel.impl

import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.model.MyPremiumListModel
import com.liulishuo.center.model.MyPremiumModel
import com.liulishuo.center.model.SpPlanModel
import com.liulishuo.center.model.SpPlanResponseModel
import com.liulishuo.center.model.UserTripartiteModel
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.PresaleEntrance
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleLongFlutterBridgeModel
import com.liulishuo.flutter_center.channel.result.SingleStringFlutterBridgeModel
import com.liulishuo.flutter_center.model.FlutterTripartiteModel
import com.liulishuo.model.premium.InterestLanguage
import com.liulishuo.model.premium.TripartiteModel
import com.liulishuo.model.premium.TripartiteStatus
import com.liulishuo.ui.fragment.BaseActivity
import app.appcontext.AppContext
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import navigation.AppNavigator

class PremiumBridge(methodChannel: MethodChannel, activity: BaseActivity?) : FlutterMethodBridge(methodChannel) {

    companion object {
        const val BRIDGE_NAME = "com.lingochamp/premium"
        const val METHOD_UPDATE_USER_PREMIUM_INFO = "updateUserPremiumInfo"
        const val METHOD_GET_LAST_EXPIRED_INTEREST_LIST = "getInterestLastExpiredList"
        const val METHOD_GET_LAST_EXPIRED_TRIPARTITE_WITH_PRODUCT_TAG = "getTripartiteLastExpireWithProductTag"
        const val METHOD_GET_TRIPARTITES = "getTripartites"
        const val METHOD_LAST_ORDER_TIME_MS = "lastOrderTimeMs"
        const val METHOD_PC_EXPIRED_AT = "pcExpiredAt"
        const val METHOD_HAS_PC_WORKING_TRIPARTITE = "hasPcWorkingTripartite"
        const val METHOD_HAS_PC_INTEREST = "hasPCInterest"
        const val METHOD_HAS_LINE_INTEREST = "hasLineInterest"
        const val METHOD_GET_SHOULD_SHOW_ENTRANCE = "getShouldShowEntrance"
        const val METHOD_ON_STUDY_PLAN = "onStudyPlanChanged"
    }

    /**
     * Created at most once, by preloadSalePage, and reused afterwards. While it is null,
     * displayLoadedSalePage does nothing.
     */
    private var presaleEntrance: PresaleEntrance? = null
    /**
     * Held weakly so the bridge does not keep the activity alive. It stays null when no activity
     * was given, and then preloadSalePage creates nothing.
     */
    private var activityRef: WeakReference<BaseActivity>? = null

    init {
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
    }

    @FlutterFunction(name = METHOD_UPDATE_USER_PREMIUM_INFO)
    fun updateUserPremiumInfo(result: MethodChannel.Result) {
        PremiumInterestHelper.refreshPremiumSummary()
    }

    @FlutterFunction(name = METHOD_GET_LAST_EXPIRED_INTEREST_LIST)
    fun getInterestLastExpiredList(result: MethodChannel.Result, params: SingleStringFlutterBridgeModel) {
        // params.result must be non-null or the !! throws. The string is converted with
        // InterestLanguage.safeValueOf.
        val list: MutableList<MyPremiumModel> = PremiumInterestHelper.getMyPremiumList(InterestLanguage.safeValueOf(params.result!!)).toMutableList()
        result.success(MyPremiumListModel(list))
    }

    @FlutterFunction(name = METHOD_GET_LAST_EXPIRED_TRIPARTITE_WITH_PRODUCT_TAG)
    fun getTripartiteLastExpireWithProductTag(result: MethodChannel.Result, params: FlutterTripartiteModel) {
        // The language is required here; a missing bizProductTag is passed on as an empty string.
        val expired = PremiumInterestHelper.getTripartiteLastExpired(InterestLanguage.safeValueOf(params.language!!), params.bizProductTag
                ?: "")
        result.success(SingleLongFlutterBridgeModel(expired))
    }

    @FlutterFunction(name = METHOD_GET_TRIPARTITES)
    fun getTripartites(result: MethodChannel.Result, model: UserTripartiteModel) {
        val tripartites = PremiumInterestHelper.getTripartiteResults(model)
        result.success(SingleFlutterBridgeModel(tripartites))
    }

    @FlutterFunction(name = METHOD_LAST_ORDER_TIME_MS)
    fun getLastOrderTimeMs(result: MethodChannel.Result) {
        // Gathers tripartites from the cached premium summary, using an empty list when the
        // summary or its list is null.
        val tripartiteList = ArrayList<TripartiteModel>()
        val interestSummaryStat = PremiumInterestHelper.getPremiumSummary()
        tripartiteList.addAll(interestSummaryStat?.tripartitesModel?.tripartites ?: emptyList())
        // Latest start time among effective tripartites
        var tripartiteStartAtMax: Long? = null
        // Keeps only effective tripartites and finds their latest startAt. Every effective entry
        // must have a startAt, or the !! throws. The first effective entry seeds the maximum.
        tripartiteList.filter { it -> it.status == TripartiteStatus.TRIPARTITE_STATUS_EFFECTIVE }
                .forEach {
                    if (tripartiteStartAtMax == null
                            || tripartiteStartAtMax!! < it.startAt!!) {
                        tripartiteStartAtMax = it.startAt
                    }
                }
        // This is 0 when no effective tripartite exists. The reply multiplies by 1000, so startAt
        // is taken as seconds and the result is sent as milliseconds. For example, effective
        // starts 1600 and 1700 plus an expired 1800 give 1,700,000.
        val orderTimeMs = tripartiteStartAtMax ?: 0
        result.success(SingleLongFlutterBridgeModel(orderTimeMs * 1000))
    }

    @FlutterFunction(name = METHOD_PC_EXPIRED_AT)
    fun getPcExpiredAt(result: MethodChannel.Result) {
        result.success(SingleFlutterBridgeModel(PremiumInterestHelper.getExpiredAt()))
    }

    @FlutterFunction(name = METHOD_HAS_PC_WORKING_TRIPARTITE)
    fun hasPcWorkingTripartite(result: MethodChannel.Result, params: SingleStringFlutterBridgeModel) {
        // As with the other language-keyed handlers, params.result must be non-null.
        val hasTripartite = PremiumInterestHelper.hasWorkingPCTripartite(InterestLanguage.safeValueOf(params.result!!))
        result.success(SingleFlutterBridgeModel(hasTripartite))
    }

    @FlutterFunction(name = METHOD_HAS_PC_INTEREST)
    fun hasPCInterest(result: MethodChannel.Result, params: SingleStringFlutterBridgeModel) {
        val hasInterest = PremiumInterestHelper.hasPCInterest(InterestLanguage.safeValueOf(params.result!!))
        result.success(SingleFlutterBridgeModel(hasInterest))
    }

    @FlutterFunction(name = METHOD_HAS_LINE_INTEREST)
    fun hasLineInterest(result: MethodChannel.Result, params: SingleStringFlutterBridgeModel) {
        val hasInterest = PremiumInterestHelper.hasLineInterest(InterestLanguage.safeValueOf(params.result!!))
        result.success(SingleFlutterBridgeModel(hasInterest))
    }

    @FlutterFunction(name = METHOD_GET_SHOULD_SHOW_ENTRANCE)
    fun getShouldShowEntrance(result: MethodChannel.Result, type: SingleStringFlutterBridgeModel) {
        // A missing entrance name answers false instead of querying the helper.
        if (type.result == null) {
            result.success(SingleFlutterBridgeModel(false))
        } else {
            var target: EntranceType? = null
            // Looks for an EntranceType whose name matches exactly, with case counting;
            // "STUDYPLAN" matches EntranceType.STUDYPLAN. An unknown name leaves target null and
            // answers false, without throwing as valueOf would.
            for (enum in EntranceType.values()) {
                if (enum.name == type.result) {
                    target = enum
                    break
                }
            }
            if (target == null) {
                result.success(SingleFlutterBridgeModel(false))
            } else {
                result.success(SingleFlutterBridgeModel(PremiumInterestHelper.isEntranceVisible(target)))
            }
        }
    }

    @FlutterFunction(name = METHOD_ON_STUDY_PLAN)
    fun onStudyPlanChanged(result: MethodChannel.Result, responseModel: SpPlanResponseModel) {
        // A null daily-remind flag becomes false; the remind time and the duration goal are passed
        // on as received.
        AppNavigator.getStudyPlanPlugin().setStudyPlan(SpPlanModel(
                isDailyRemind = responseModel.studyDailyRemind ?: false,
                remindAt = responseModel.studyDailyRemindAt,
                timeByDay = responseModel.studyDurationGoal))
        // The presale entrance appears only when the response asks for it and none has been shown
        // yet. It is built on the application context with autoShow off and shown explicitly.
        // Unlike presaleEntrance, this instance is not kept.
        if (responseModel.showPresale && !PremiumInterestHelper.hasPresaleShown()) {
            PresaleEntrance(AppContext.getContext(), EntranceType.STUDYPLAN, autoShow = false).show()
        }
        result.success(null)
    }

    @FlutterFunction(name = "preloadSalePage")
    fun preloadSalePage(result: MethodChannel.Result) {
        // The reply goes out before any loading starts. A repeat call while an entrance exists
        // returns at once, so only one preload happens. If the activity is gone, nothing is
        // created and a later call can try again.
        result.success(null)
        if (presaleEntrance != null) return
        activityRef?.get()?.let {
            presaleEntrance = PresaleEntrance(it, EntranceType.SIGNUP, autoShow = false).apply { loadAndShowPage() }
        }
    }

    @FlutterFunction(name = "displayLoadedSalePage")
    fun displayLoadedSalePage(result: MethodChannel.Result) {
        result.success(null)
        // This only acts when an earlier preloadSalePage created the entrance.
        presaleEntrance?.displayLoadedSalePage()
    }

}
