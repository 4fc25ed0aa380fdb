/*
 * Base fragment for one exercise activity: it joins the host's agent center, adds the activity's
 * identity to analytics events, and starts agents whose results reach an attached EventHandler as
 * CCEvents. onAttach requires the host to implement ExerciseContext and takes its agent center.
 * onCreate then reports route analytics and registers the fragment with the agent center for ums
 * actions and as an assembler; onDestroy removes it again. Lesson data and config travel in the
 * arguments bundle written by putLessonArguments and read back in onParseArguments, while the
 * activity id is kept across recreation through the saved state.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import app.analytics.UmsManager
import app.event.EventBuilder
import app.event.EventAssembler as EventSink
import app.event2.EventHandler
import app.event2.ExerciseContext
import app.event2.ResultListener
import com.liulishuo.core_course.ActivityCategory
import com.liulishuo.lingochamp.cccore.agent.AgentAdapter
import com.liulishuo.lingochamp.cccore.agent.AgentCenter
import com.liulishuo.lingochamp.center.base.BaseFragment
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.agent.DarwinAgentChainMonitor
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.ui.fragment.BaseActivity
import ums.UmsParam2
import rx.completable.CompletableAction
import common.Logger

abstract class BaseCCFragment<T : LessonData> : BaseFragment(), EventSink<EventBuilder> {
    lateinit var agentCenter: AgentCenter
    private var darwinSessionId: String? = null
    lateinit var activityId: String
    /**
     * Stays -1 until a caller assigns it; it is sent as its decimal string in analytics params.
     */
    var activityType: Int = -1
    var activityCategory: Int = ActivityCategory.Enum.UNKNOWN.value
    lateinit var activityConfig: ActivityConfig
    lateinit var exerciseContext: ExerciseContext

    var eventHandler: EventHandler? = null
        private set

    var primaryTracker: CompletableAction? = null
        private set

    var secondaryTracker: CompletableAction? = null
        private set

    lateinit var data: T
    /**
     * Events are dropped silently while no handler has been attached.
     */
    protected fun postCCEvent(event: CCEvent) {
        eventHandler?.dispatch(event)
    }

    fun attachEventHandler(eventHandler: EventHandler) {
        this.eventHandler = eventHandler
    }

    /**
     * Merges the host activity's ums context into this fragment's params, then adds the type, the
     * id and a 1-based block index. The host must be a BaseActivity or the cast throws.
     */
    private fun reportCommonUms() {
        (activity as BaseActivity).cloneUmsActionContext().forEach { item ->
            addUmsParams(UmsParam2(item.key, item.value))
        }
        addUmsParams(
            UmsParam2("activity_type", activityType.toString()),
            UmsParam2("activity_id", activityId)
        )

        val dispatch = agentCenter.getAgent("ExerciseDispatch")
        if (dispatch is BaseDispatchAgent) {
            // The dispatch index is zero-based, so index 0 is reported as block_index "1".
            addUmsParams(UmsParam2("block_index", (dispatch.index + 1).toString()))
        }

        // page_name and category are taken out of the copy so only the extra params stay in the
        // map; a missing key becomes an empty string.
        val map = cloneUmsActionContext()
        val pageName = map.remove("page_name") ?: ""
        val category = map.remove("category") ?: ""
        UmsManager.recordRoute(pageName, category, map)
    }


    //====================== EventSink Begin======================

    override fun onUmsAction(action: String, umsMap: MutableMap<String, String>, builder: EventBuilder?) {
        // With a null builder nothing is added, and each include flag decides on its own whether
        // its key is written.
        builder?.run {
            if (includesActivityId()) {
                umsMap["activity_id"] = activityId
            }
            if (includesActivityType()) {
                umsMap["activity_type"] = activityType.toString()
            }
            if (includesSessionId()) {
                umsMap["darwin_session_id"] = darwinSessionId ?: ""
            }
            if (includesBlockIndex()) {
                // With no dispatch agent the value is "0", while real blocks start at "1".
                val index = (agentCenter.getAgent("ExerciseDispatch") as? BaseDispatchAgent)?.let { dispatch ->
                    dispatch.index + 1
                } ?: 0
                umsMap["block_index"] = index.toString()
            }
        }

    }

    //====================== EventSink End=========================

    //====================== Agent Begin ======================
    fun registerAdapter(adapter: AgentAdapter) {
        // The key is the runtime subclass's simple name, not BaseCCFragment.
        val key = javaClass.simpleName
        // The monitor gets a snapshot of the current ums context, and its results go through
        // postCCEvent, so they reach whatever handler is attached when they arrive.
        val monitor = DarwinAgentChainMonitor(
            activityId,
            activityType,
            activityCategory,
            cloneUmsActionContext(),
            object : ResultListener {
                override fun onResult(event: CCEvent) {
                    postCCEvent(event)
                }
            }
        )
        // Only an ActivityConfigAgent with a config supplies a retry count; every other adapter
        // gets 0.
        val retryCount = (adapter as? ActivityConfigAgent)?.config?.retryCount ?: 0
        agentCenter.startAgent(key, adapter, monitor, retryCount)
    }
    //===================== Agent End ======================

    //===================== Fragment Lifecycle Begin ===================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws if the host is not an ExerciseContext. agentCenter must be set here
        // because onCreate uses it.
        this@BaseCCFragment.exerciseContext = context as ExerciseContext
        this@BaseCCFragment.agentCenter = this@BaseCCFragment.exerciseContext.agentCenter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored id replaces the current one, and a missing key yields "".
        savedInstanceState?.run {
            activityId = getString(EXTRA_ACTIVITY_ID, "")
        }
        reportCommonUms()
        agentCenter.addUmsAction(this)
        agentCenter.addAssembler(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        agentCenter.removeAssembler(this)
        // The fragment removes itself first, so startAssemblers runs without it.
        agentCenter.startAssemblers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_ACTIVITY_ID, activityId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    //===================== Fragment Lifecycle End ========================



    fun releaseAgents() {
        this@BaseCCFragment.agentCenter.releaseCountDown()
    }

    @CallSuper
    override fun onParseArguments(savedState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedState, args)

        // Both extras are required; the !! calls throw unless putLessonArguments filled the
        // bundle.
        data = args!!.getParcelable(EXTRA_LESSON_DATA)!!
        activityConfig = args.getParcelable(EXTRA_ACTIVITY_CONFIG)!!
        Logger.d("BaseCCFragment", "data: %s", data)
        Logger.d("BaseCCFragment", "config: %s", activityConfig)
        agentCenter.clearChains()
    }

    /**
     * Replaces the whole arguments bundle, so data and config must be set together.
     */
    fun putLessonArguments(data: T, config: ActivityConfig) {
        val parameters = Bundle()
        parameters.putParcelable(EXTRA_ACTIVITY_CONFIG, config)
        parameters.putParcelable(EXTRA_LESSON_DATA, data)
        arguments = parameters
    }

    abstract fun setupViews()

    companion object {
        private const val EXTRA_ACTIVITY_ID = "extra_activity_id"
        private const val EXTRA_ACTIVITY_CONFIG = "extra_activity_config"
        private const val EXTRA_LESSON_DATA = "extra_lesson_data"
    }
}
