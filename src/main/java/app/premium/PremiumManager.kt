/*
 * Keeps the logged-in user's premium summary, built from the effective-interests and tripartites
 * API calls, stores it in account storage and signals changes through subjects. The summary is
 * restored from storage when the object is first used, refetched whenever the user stream reports
 * a logged-in user, and cleared on logout. A failed fetch sets needsRefresh, so the next
 * getSummaryModel call starts another fetch. After a purchase event it polls at 1, 3 and 5 second
 * delays, stopping early once the tripartite count differs from its value before the purchase.
 */
package app.premium

import account.LcAccount
import app.config3.RxSchedulers
import app.config4.AdminConfigHolder
import app.content.ProductIdParam
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.premium.InterestType
import com.liulishuo.model.premium.PremiumSummaryModel
import com.liulishuo.model.user.User
import com.liulishuo.premium.api.PremiumApi
import com.liulishuo.ui.subscriber.SilentObserver
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import premium.util.PremiumLog
import java.util.concurrent.TimeUnit

object PremiumManager {

    /**
     * Replays its latest signal to new subscribers, unlike summaryEvents, which reaches only
     * current ones.
     */
    val summaryChanges = BehaviorSubject.create<Unit>()

    val interestChanges = BehaviorSubject.create<Unit>()

    val summaryEvents = PublishSubject.create<Unit>()

    private var summaryModel: PremiumSummaryModel? = null
        set(value) {
            val oldValue = field
            field = value
            // Only a differing value emits and is persisted, so setting an equal summary again is
            // silent.
            if (value != oldValue) {
                summaryChanges.onNext(Unit)
                summaryEvents.onNext(Unit)
                LcAccount.instance.putSerializableAsync("pc.object.premium_user_summary", value)
            }
        }

    private var needsRefresh: Boolean = false

    /**
     * Returns the cached summary at once; after a failed fetch it also starts a new fetch, whose
     * result arrives later through the subjects.
     */
    fun getSummaryModel(): PremiumSummaryModel? {
        if (needsRefresh) {
            needsRefresh = false
            scheduleRefresh()
        }
        return summaryModel
    }

    fun hasTripartiteChange(tripartiteCount: Int): Boolean {
        // The admin flag forces a change report, which also stops purchase polling after its first
        // fetch.
        if (AdminConfigHolder.getBoolean2("admin.bool.pc_tripartite", false)) {
            return true
        }
        // Elvis binds before !=, so a missing summary counts as 0: with none cached and 0 passed,
        // the answer is false.
        return getSummaryModel()?.tripartiteCount() ?: 0 != tripartiteCount
    }

    private var refreshDisposable: Disposable? = null

    /**
     * Refreshes the premium summary after [delay] seconds. When [chaining] is set and the
     * tripartite count still equals [originTripartite], refreshes again with the next delay
     * from [delayList].
     */
    fun scheduleRefresh(
        chaining: Boolean = false,
        delay: Long = 0,
        delayList: List<Long> = ArrayList(),
        position: Int = 0,
        originTripartite: Int = 0,
    ) {
        if (!UserHelper.isLoggedIn()) {
            return
        }
        // Cancels any pending fetch, including a purchase polling chain, so only the newest
        // request completes.
        refreshDisposable?.dispose()
        refreshDisposable = Single.just(true)
            .delay(delay, TimeUnit.SECONDS)
            .flatMap {
                Single.zip(
                    PremiumApi.getApi().getEffectiveInterests(),
                    PremiumApi.getApi().getTripartites(),
                ) { effectiveInterestsResponse, tripartitesResponse ->
                    PremiumSummaryModel(effectiveInterestsResponse, tripartitesResponse)
                }
            }
            .observeOn(RxSchedulers.ui())
            .subscribeWith(
                object : ToastErrorObserver<PremiumSummaryModel>(false) {
                    override fun onSuccess(t: PremiumSummaryModel) {
                        val interestModel = t.interestModel
                        val data =
                            t.interestModel.interests.filter {
                                if (it.bizTypes.contains(InterestType.PC) || it.bizTypes.contains(
                                        InterestType.BE,
                                    )
                                ) {
                                    it.maxLevel >= it.minLevel && it.minLevel > 0
                                } else {
                                    true
                                }
                            }
                        summaryModel =
                            t.copy(interestModel = interestModel.copy(interests = data))
                        // Emitted after every successful fetch, even when the summary did not
                        // change.
                        interestChanges.onNext(Unit)
                        // Purchase example with delays 1, 3, 5 and origin 0: if the count is still
                        // 0 after the 1 s fetch, another fetch follows 3 s later, then one after 5
                        // s; after the third the list is used up. Any change ends the chain
                        // sooner.
                        if (chaining && (!hasTripartiteChange(originTripartite)) && position + 1 < delayList.size) {
                            scheduleRefresh(
                                chaining,
                                delayList[position + 1],
                                delayList,
                                position + 1,
                                originTripartite,
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        PremiumLog.log("updateUserPremiumSummaryInfo", e, "onError")
                        super.onError(e)
                        // Errors end any chain; the next getSummaryModel call retries.
                        needsRefresh = true
                    }
                },
            )
    }

    init {
        UserHelper.getUserSubject().subscribe(
            object : SilentObserver<User>() {
                override fun onNext(t: User) {
                    if (UserHelper.isLoggedIn()) {
                        scheduleRefresh()
                    } else {
                        // On logout the pending fetch is dropped and no retry is owed; both
                        // subjects emit even when the summary was already null and the setter
                        // stayed silent.
                        refreshDisposable?.dispose()
                        summaryModel = null
                        needsRefresh = false
                        summaryChanges.onNext(Unit)
                        summaryEvents.onNext(Unit)
                    }
                }
            },
        )
        // Passing through the setter, a stored summary emits on both subjects and is written back
        // to storage.
        summaryModel =
            LcAccount.instance.getObject("pc.object.premium_user_summary") as PremiumSummaryModel?
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseSuccess(event: ProductIdParam) {
        val originTripartite = getSummaryModel()?.tripartiteCount() ?: 0
        val delayList = listOf(1L, 3L, 5L)
        // The count is read before the purchase shows up, so polling can tell when it changes.
        scheduleRefresh(true, delayList[0], delayList, 0, originTripartite)
    }
}
