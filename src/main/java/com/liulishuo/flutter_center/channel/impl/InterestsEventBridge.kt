/*
 * Pushes a per-language snapshot of the user's premium interests to Flutter over an event stream.
 * When Flutter starts listening, onListen subscribes to the premium state observable. Each
 * emission is moved to the main thread and handed to emitInterests, which queries
 * PremiumInterestHelper for every interest language, builds one InterestsEventModel per language
 * and sends the whole map as a single JSON string. onCancel disposes the subscription, so no
 * further updates reach the sink after Flutter stops listening.
 */
package com.liulishuo.flutter_center.channel.impl

import app.config3.RxSchedulers
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.model.premium.InterestType
import io.flutter.plugin.common.EventChannel
import io.reactivex.disposables.Disposable

class InterestsEventBridge : EventChannel.StreamHandler {
    /**
     * Live subscription while Flutter listens; it is null before the first onListen and after
     * onCancel.
     */
    private var subscription: Disposable? = null

    /**
     * Holds one language's flags, levels and counts. Values are filled by position in
     * emitInterests, so the field order here must match the argument order there.
     */
    data class InterestsEventModel(
        val pc: Boolean,
        val pcTripartite: Boolean,
        val topSelect: Boolean,
        val lingoGroup: Boolean,
        val alix: Boolean,
        val alixTrial: Boolean,
        val alixAllIn: Boolean,
        val libraAllIn: Boolean,
        val beAlix: Boolean,
        val beAlixTrial: Boolean,
        val beMilestones:List<Int>,
        val pcLevels: List<Int>,
        val lingoClub: Boolean,
        val pcByOrder:Boolean,
        val lingoClubByOrder:Boolean,
        val ftCouponCountByOrder:Int,
        val alixByOrder:Boolean,
        val beAlixByOrder:Boolean,
        val beMilestonesByOrder: List<Int>,
        val topSelectByOrder:Boolean,
        val plTripartite:Boolean
    )

    // Sends the interests of every language to Flutter as JSON
    private fun emitInterests(events: EventChannel.EventSink, t: Unit) {
        /**
         * Keys are the languages from getInterestLanguages, so an empty list sends an empty JSON
         * object.
         */
        val languageToInterests = PremiumInterestHelper.getInterestLanguages().associateWith {
            PremiumInterestHelper.run {
                // ftCouponCountByOrder comes from a call that takes no language, so every entry
                // carries the same coupon count.
                InterestsEventModel(
                    hasPCInterest(it),
                    hasWorkingPCTripartite(it),
                    hasTopSelectCourseInterest(it),
                    hasLingoGroupInterest(it),
                    hasAlixInterests(it),
                    hasAlixTrialInterests(it),
                    hasAlixAllInInterest(it),
                    isLibraAllIn(it),
                    hasAlixBeInterest(it),
                    hasAlixBeTrialInterest(it),
                    getBeInterestCodes(it),
                    getPcInterestLevels(it),
                    hasClubInterest(it),
                    hasOrderInterest(it, InterestType.PC),
                    hasOrderInterest(it, InterestType.LINGO_CLUB),
                    getForeignTeacherCouponCount(),
                    hasOrderInterest(it, InterestType.ALIX),
                    hasOrderInterest(it, InterestType.ALIX_BE),
                    getBeInterestCodesByOrder(it),
                    hasOrderInterest(it, InterestType.TOP_SELECT),
                    hasWorkingLiveTripartite(it)
                )
            }
        }

        events.success(languageToInterests.toJsonString())
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        // Drops any earlier subscription so that a repeated onListen does not leave two streams
        // writing into sinks.
        subscription?.dispose()
        // The sink is only called after observeOn moves work to the main thread, as Flutter
        // requires for EventSink calls.
        subscription = PremiumInterestHelper.getPremiumStateObservable()
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                emitInterests(events, it)
            }
    }

    override fun onCancel(arguments: Any?) {
        subscription?.dispose()
        subscription = null
    }
}
