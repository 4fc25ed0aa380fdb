/*
 * Schedules asset refreshes from a source and is wired both ways with a RefresherHolder.
 * Construction registers this scheduler as the holder's refresher, and requestRefresh goes through
 * the holder, which calls refresh only while isStopped is false. The shared instance is built
 * lazily from the application context.
 */
package app.asset

import android.content.Context
import app.appcontext.AppContext
import io.reactivex.disposables.Disposable
import java.util.concurrent.PriorityBlockingQueue

class RefreshScheduler(private val trigger: RefresherHolder,
                       private val source: AssetSource): Refresher {

    companion object {
        /** The app's one scheduler; CDNTriggerReceiver asks it to refresh. */
        val instance: RefreshScheduler by lazy { RefreshScheduler(AppContext.getContext()) }
    }

    // Highest priority first
    private val queue = PriorityBlockingQueue<AssetPriority>(5) { first: AssetPriority?, second: AssetPriority? -> second!!.priority - first!!.priority }
    /**
     * While this is null, isStopped returns false, so refresh requests go through.
     */
    private var disposable: Disposable? = null

    init {
        // Must run before any requestRefresh, because the holder's refresher is lateinit and
        // reading it unset throws.
        trigger.refresher = this
    }

    constructor(context: Context): this(RefresherHolder(context), CdnAssetSource(context))

    override fun isStopped(): Boolean {
        return disposable?.isDisposed ?: false
    }

    override fun refresh() {
        onRefresh()
    }

    fun requestRefresh() {
        trigger.refreshIfIdle()
    }

    private fun onRefresh() {

    }
}
