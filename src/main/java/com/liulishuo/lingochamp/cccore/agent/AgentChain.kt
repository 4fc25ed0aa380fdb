/*
 * Drives a fixed sequence of agents through an event pool. Each agent is started by posting its
 * start event, and its finish event, received back in handleEvent, decides what happens next:
 * advance to the next agent, jump back to an earlier one, start the rollback agent, or end the
 * run. setup must run on the main thread before a BeginEvent arrives. It builds the agent list
 * from the adapter, wraps the outside pool in an EventChainRouter and subscribes this chain to
 * pause, resume, begin and the agents' finish events. The index into the list, the answer counter
 * and the last outcome carry state between events. A FlushEvent ends the run: stop tears down
 * every registration, and an EndEvent carries the collected outputs out.
 */
package com.liulishuo.lingochamp.cccore.agent

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import com.liulishuo.lingochamp.cccore.agent.chain.ActivityTipsAgent
import com.liulishuo.lingochamp.cccore.agent.chain.AgentEventRouter
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.cccore.agent.chain.ResignChain
import com.liulishuo.lingochamp.cccore.agent.chain.GuideAgent
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerChain as RocketAgent
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.cccore.agent.chain.TeacherResponseChain
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import event.FinishGuideEvent as AgentEndEvent
import event.BeginEvent
import event.EndEvent
import event.FinishShowEvent as FinishAllEvent
import event.FinishActivityTipsEvent
import event.FinishAnswerEvent
import event.FinishEvent
import event.FinishResignEvent as FlushEvent
import event.OutputDoneEvent
import event.FinishReadQuestionEvent as PauseCheckEvent
import event.PauseEvent
import event.ResumeEvent
import event.FinishTeacherResponseEvent as RetryChainEvent
import event.FinishResultFeedbackEvent as ShowEvent
import event.StartActivityTipsEvent
import event.StartAnswerEvent as StartAnswerType
import event.StartEvent
import event.StartGuideEvent as StartFinishType
import event.StartReadQuestionEvent as StartQuestionType
import event.StartResignEvent as StartResignType
import event.StartResultFeedbackEvent
import event.StartRollbackEvent as StartRocketType
import event.StartShowEvent as StartShowType
import event.StartTeacherResponseEvent
import event.FinishRollbackEvent as TimeoutEvent
import app.content.Subscriber as EventHandler
import app.content.HandlerEventDispatcher
import app.content.EventPool as OutsideEventPool
import app.content.BaseEvent
import kotlin.Function1 as Callback2
import common.Logger
import answer.model.Outcome
import app.event.EventBuilder
import app.event.EventDispatcher

/**
 * Subscribes with priority Int.MAX_VALUE. The name appears only in toString, which every exception
 * message embeds together with the log stack dump.
 */
class AgentChain(private val name: String) : EventHandler(Int.MAX_VALUE) {
    companion object {
        /**
         * Only an Outcome.Success counts. Null and every other Outcome give false, which rollback
         * treats as a failed answer.
         */
        fun isSuccess(outcome:Outcome<*>?) = outcome is Outcome.Success
        private fun runOnMain(runnable: Runnable) {
            // Off the main thread the runnable is posted and runs later. On the main thread it
            // runs inline, so a BeginEvent delivered there starts the first agent before
            // handleEvent returns.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                Handler(Looper.getMainLooper()).post(runnable)
            } else {
                runnable.run()
            }
        }
        private const val TAG = "AgentChain"

    }
    /**
     * Set by setAgentChainMonitor and cleared by stop. With no monitor, both notify methods return
     * at once.
     */
    private var agentChainMonitor: AgentEventHandler? = null
    private var running = false
    private lateinit var adapter: AgentAdapter
    private lateinit var eventPool: EventChainRouter
    @Volatile
    private var index = 0
    private lateinit var rollbackAgent: RollbackChain
    private lateinit var rocketAgent: RocketAgent
    private var extraAgent: AgentEventRouter? = null
    /**
     * Outcome of the latest answer the adapter scored. It feeds three start events in
     * findEventType and decides whether rollback runs.
     */
    private var lastResult: Outcome<*>? = null
    private var paused = false
    /**
     * Only one event is kept while paused. A later one replaces it and logs a warning.
     */
    private var holdingEvent: BaseEvent? = null
    private var releaseCallback: Callback2<in AgentChain, Unit>? = null
    /**
     * Counts FinishAnswerEvents in the current round. It goes back to 0 once it exceeds
     * adapter.getMaxRetries().
     */
    private var answeredCount = 0
    private lateinit var umsManager: EventDispatcher<EventBuilder>
    private val agents = ArrayList<StartFinishAgent>()
    private val outputHelperModels = ArrayList<OutputHelperModel>()
    /**
     * Grows with every flushOutputs call until flushQueuedEvents sends a copy in the EndEvent and
     * clears it.
     */
    private var pendingOutputs: MutableList<Any> = ArrayList()
    private val logStack = LogStack()

    private fun shouldSkipAgent(agent: StartFinishAgent): Boolean {
        // Agents are never skipped
        return false
    }

    private fun startOnMainThread() {
        runOnMain(Runnable { doStart() })
    }

    /**
     * A second BeginEvent while running throws instead of restarting. Setting index to 0 makes
     * agents[0], the agent from getResultChain, the first one started.
     */
    private fun doStart() {
        if (running) {
            throw IllegalAccessException("Chain has already started!,agentChain:$this,${logStack.dump()}")
        }
        running = true
        index = 0
        runNextAgent()
    }

    private fun startAgent(agent: StartFinishAgent) {
        logStack.logInfo(TAG, "start chain agent $agent")
        notifyAgentStart(agent)
        // findEventType throws for an id it does not map, so every agent in the list needs one of
        // the nine start ids handled there.
        eventPool.post(findEventType(agent.startEventId))
    }

    private fun findEventType(name: String): StartEvent {
        val event: StartEvent
        when (name) {
            StartQuestionType.id -> event = StartQuestionType
            StartAnswerType.id -> event = StartAnswerType
            StartShowType.id -> event = StartShowType
            StartRocketType.id -> event = StartRocketType
            // These start events carry data from the last answer. With no answer scored yet,
            // lastResult is null and Outcome.NoValue is sent. The teacher-response event gets only
            // whether it was a Success, so NoValue and null both give false.
            StartResultFeedbackEvent.eventName -> event = StartResultFeedbackEvent(lastResult ?: Outcome.NoValue)
            StartTeacherResponseEvent.eventName -> event = StartTeacherResponseEvent(lastResult is Outcome.Success)
            StartActivityTipsEvent.eventName -> event = StartActivityTipsEvent(lastResult ?: Outcome.NoValue)
            StartFinishType.id -> event = StartFinishType
            StartResignType.id -> event = StartResignType
            else -> throw IllegalStateException("not support this event:" + name + ",agentChain:" + this + "," + logStack.dump())
        }
        return event
    }

    private fun verifyQuestionPair(): Boolean {
        // When the adapter enables agents, the ReadQuestionChain at index and the AnswerAgent
        // after it are started back to back, without waiting for the first to finish. Example: a
        // ReadQuestionChain at 2 leaves index at 4. A wrong order fails require with
        // IllegalArgumentException.
        if (adapter.isAgentEnabled()) {
            require((agents[index] is ReadQuestionChain)) { "ShowAgent must follow with ReadQuestionAgent,index:$index,agent:${agents[index].name},agentChain:$this,${logStack.dump()}" }
            require((agents[index + 1] is AnswerAgent)) { "ReadQuestionAgent must follow with AnswerAgent,index:$index,agent:${agents[index].name},agentChain:$this,${logStack.dump()}" }
            runNextAgent()
            runNextAgent()
            return true
        }
        // When disabled, nothing is started here. The caller falls through to runNextAgent, which
        // starts only the agent at index.
        return false
    }

    private fun handleStart(event: BaseEvent): Boolean {
        // A BeginEvent ends handling here without advancing; the start itself runs through
        // runOnMain.
        return if (event is BeginEvent) {
            startOnMainThread()
            true
        } else false
    }

    private fun scheduleFlush(): Boolean {
        // The pool is captured now, so the EndEvent goes to the router in use when the flush was
        // scheduled, even if a later setup replaces eventPool.
        val pool = eventPool
        runOnMain(Runnable { flushQueuedEvents(pool) })
        return true
    }

    private fun flushQueuedEvents(pool: EventChainRouter) {
        // stop runs first, so this chain is unsubscribed and its agents released before the
        // EndEvent is posted. The list is copied because pendingOutputs is cleared right after the
        // post.
        stop()
        pool.post(EndEvent(ArrayList(pendingOutputs)))
        pendingOutputs.clear()
    }

    private fun handlePauseEvent(event: BaseEvent): Boolean {
        // While paused, every event except a ResumeEvent is held, including a PauseEvent or
        // BeginEvent.
        if (paused && event !is ResumeEvent) {
            if (holdingEvent != null) {
                logStack.logWarning(TAG, "the previews holding event %s hasn't consumed,holdingEvent:$holdingEvent")
            }
            holdingEvent = event
            return true
        } else if (event is PauseEvent) {
            paused = true
            return true
        } else if (event is ResumeEvent) {
            paused = false
            val holdingEventTmp = holdingEvent
            holdingEvent = null
            if (holdingEventTmp != null) {
                // The held event is replayed through handleEvent. Its synchronized block re-enters
                // the monitor this thread already holds, so the nested call does not block.
                handleEvent(holdingEventTmp)
            }
            return true
        } else {
            return false
        }
    }

    private fun prepareQuestionStep(): Boolean {
        // Called after the rollback agent finishes. seekShowAgentIndex moves index to the first
        // ReadQuestionChain. If verifyQuestionPair then returns false, handleEvent's runNextAgent
        // starts that ReadQuestionChain alone.
        seekShowAgentIndex()
        return verifyQuestionPair()
    }

    private fun rollback(): Boolean {
        // Runs only after a failed or missing outcome while the rollback agent reports runs left.
        // The adapter sees the counts read after the decrement.
        if (!isSuccess(lastResult) && rollbackAgent.hasRemaining()) {
            rollbackAgent.decrementRemaining()
            adapter.onProgressChanged(rollbackAgent.remainingCount, rollbackAgent.initialCount)
            if (shouldSkipAgent(rollbackAgent)) {
                return true
            }
            startAgent(rollbackAgent)
            // Returning true keeps handleEvent from also starting the next agent. The chain moves
            // on when the rollback agent's finish event, TimeoutEvent, arrives.
            return true
        }
        return false
    }

    private fun notifyMonitor(event: FinishEvent) {
        // Called before the event is acted on, so the monitor hears of a finish before the next
        // agent starts. Unlisted FinishEvents are ignored.
        val monitor = agentChainMonitor ?: return
        when (event) {
            is AgentEndEvent -> monitor.onEnd()
            is FinishAllEvent -> monitor.onFinishAll()
            is PauseCheckEvent -> monitor.onPause()
            is FinishAnswerEvent -> monitor.onAnswer(event.answer)
            is ShowEvent -> monitor.onShow()
            is RetryChainEvent -> monitor.onRetryChain()
            is FlushEvent -> monitor.onResume()
            is TimeoutEvent -> monitor.onTimeout()
            is FinishActivityTipsEvent -> monitor.onStartAgent()
            else -> {  }
        }
    }

    private fun notifyAgentStart(agent: StartFinishAgent) {
        // Called from startAgent before the start event is posted. Types are tested in order and
        // the first match wins, so an agent matching several types triggers only the earlier
        // callback.
        val monitor = agentChainMonitor ?: return
        when(agent) {
            is GuideAgent -> monitor.onResultChain(agent)
            is ShowChain -> monitor.onShowChain(agent)
            is ReadQuestionChain -> monitor.onQuestionChain(agent)
            is AnswerAgent -> monitor.onChainEvent(agent)
            is ResultFeedbackAgent<*> -> monitor.onResultFeedbackAgent(agent)
            is TeacherResponseChain -> monitor.onLastChain(agent)
            is ResignChain -> monitor.onAnswerChain(agent)
            is RollbackChain -> monitor.onStateChain(agent)
            is ActivityTipsAgent -> monitor.onStartChain(agent)
            else -> {  }
        }
    }

    private fun handleAnswer(event: FinishAnswerEvent) {
        // When the adapter handles the answer itself, no result is created. lastResult keeps its
        // previous value and no output model is recorded, but the attempt is still counted.
        if (!adapter.shouldHandleAnswer(event.answer)) {
            val result = adapter.createResult(event.answer)
            lastResult = result
            val correct = isSuccess(result)
            outputHelperModels.add(OutputHelperModel(event.answer, correct))
            agentChainMonitor?.onAnswerResult(event.answer, correct)
        }
        answeredCount++
        if (answeredCount <= adapter.getMaxRetries()) {
            adapter.onAttempt(adapter.getMaxRetries() - answeredCount)
            seekFeedbackIndex()
        } else {
            flushOutputs()
            answeredCount = 0
            // event.correct, not lastResult, decides the swap, so an answer the adapter handled
            // itself can still trigger it.
            if (event.correct) {
                replaceFinalAgents()
            }
        }
    }

    /**
     * The output is built from every recorded model. It goes both into pendingOutputs, for the
     * later EndEvent, and out at once as an OutputDoneEvent.
     */
    private fun flushOutputs() {
        // Snapshot handed to the adapter. outputHelperModels is not cleared here, so a later flush
        // builds from every model recorded so far.
        val finalOutputs = outputHelperModels.toList()
        val output = adapter.buildOutput(finalOutputs)
        pendingOutputs.addAll(output)
        eventPool.post(OutputDoneEvent(output))
    }

    private fun runNextAgent() {
        // Reading and incrementing index happen as one step under indexLock, so two calls cannot
        // start the same agent.
        synchronized(indexLock) {
            // Advancing past the last agent throws. The last agent's finish must therefore lead to
            // a branch that returns early, such as FlushEvent, or to a jump back.
            if (index >= agents.size) {
                throw IllegalStateException("index >= agents.size,index:$index,agents.size:${agents.size},agentChain:$this,${logStack.dump()}")
            }
            val agent = agents[index++]
            if (shouldSkipAgent(agent)) {
                return@synchronized
            }
            startAgent(agent)
        }
    }

    private fun releaseAgent(agent: StartFinishAgent) {
        // The agent's finish-event subscription is not removed here. stop does that itself, and
        // replaceFinalAgents leaves it in place.
        agent.releaseAgent()
        umsManager.removeAssembler(agent)
    }

    override fun toString(): String {
        return "AgentChain(name='$name', running=$running, index=$index, paused=$paused, answeredCount=$answeredCount)"
    }

    @MainThread
    fun setup(adapter: AgentAdapter, outsideEventPool: OutsideEventPool,
              extraAgent: AgentEventRouter?, umsManager: EventDispatcher<EventBuilder>, paused: Boolean) {
        // Must run on the main thread while not running. It can run again after stop, which is why
        // agents is cleared before refilling.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalAccessException("Please invoke on main thread,thread:${Thread.currentThread().name},agentChain:${this},${logStack.dump()}")
        }
        if (running) {
            throw IllegalAccessException("Chain is running!,agentChain:${this},${logStack.dump()}")
        }
        // Starting paused holds incoming events until a ResumeEvent arrives.
        this.paused = paused
        this.umsManager = umsManager
        this.adapter = adapter
        // Every agent, the extra router and this chain share this one router, so events any of
        // them post reach the others.
        eventPool = EventChainRouter(outsideEventPool, HandlerEventDispatcher())
        eventPool.register("event.darwin.resume", this)
        eventPool.register("event.darwin.pause", this)
        agents.clear()
        // List order is the run order. Index values, the type searches and verifyQuestionPair's
        // pairing rule all depend on it.
        agents.add(adapter.getResultChain())
        agents.add(adapter.getShowChain())
        agents.add(adapter.getQuestionChain())
        agents.add(adapter.getChainPool())
        agents.add(adapter.getResultFeedbackAgent())
        agents.add(adapter.getLastChain())
        agents.add(adapter.getAgentChain())
        agents.add(adapter.getAnswerChain())
        for (agent in agents) {
            agent.setEventChain(eventPool)
            agent.registerAll()
            umsManager.addAssembler(agent)
            eventPool.register(agent.finishEventId, this)
        }
        // The rollback agent stays outside the list. It is started only from rollback, so its
        // finish event is subscribed separately.
        rollbackAgent = adapter.getRollbackChain()
        rollbackAgent.setEventChain(eventPool)
        rollbackAgent.registerAll()
        umsManager.addAssembler(rollbackAgent)
        eventPool.register(rollbackAgent.finishEventId, this)
        // Attached to the router and dispatcher like the others, but this chain does not subscribe
        // to its finish event.
        rocketAgent = adapter.getStateChain()
        rocketAgent.setEventChain(eventPool)
        rocketAgent.registerAll()
        umsManager.addAssembler(rocketAgent)
        this.extraAgent = extraAgent
        extraAgent?.setEventPool(eventPool)
        extraAgent?.registerEventListeners()
        extraAgent?.let(umsManager::addAssembler)
        eventPool.register("event.darwin.begin", this)
        logStack.logInfo(TAG, "setup chain with ${agents.toString()}")
    }

    override fun handleEvent(event: BaseEvent): Boolean {
        synchronized(eventLock) {
            logStack.logInfo(TAG, "chain event ${event} with $index ${adapter.isAgentEnabled()}")
            // Pause and begin handling come first. Any other event is ignored until doStart has
            // set running. Every path returns false.
            if (handlePauseEvent(event) || handleStart(event) || !running) {
                return false
            }
            if (event is FinishEvent) {
                notifyMonitor(event)
            }
            // Branches that return early have already started or scheduled what runs next. All
            // other events fall through to start the agent at index.
            when (event) {
                is FinishAllEvent -> if (verifyQuestionPair()) {
                    return false
                }
                is PauseCheckEvent -> if (adapter.isAgentEnabled()) {
                    return false
                }
                is FinishAnswerEvent -> handleAnswer(event)
                is ShowEvent -> if (rollback()) {
                    return false
                }
                is FlushEvent -> if (scheduleFlush()) {
                    return false
                }
                is TimeoutEvent -> if (prepareQuestionStep()) {
                    return false
                }
            }
            runNextAgent()
        }
        return false
    }

    @MainThread
    fun stop() {
        // Main thread only. It is reached from flushQueuedEvents or called by the owner, and it
        // needs setup to have run, since reading the lateinit eventPool otherwise throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalAccessException("Please invoke on main thread,thread:${Thread.currentThread().name},agentChain:${this},${logStack.dump()}")
        }
        agentChainMonitor = null
        eventPool.unregister("event.darwin.begin", this)
        eventPool.unregister("event.darwin.resume", this)
        eventPool.unregister("event.darwin.pause", this)
        for (agent in agents) {
            eventPool.unregister(agent.finishEventId, this)
            releaseAgent(agent)
        }
        agents.clear()
        extraAgent?.unregisterEventListeners()
        extraAgent?.let(umsManager::removeAssembler)
        extraAgent = null
        eventPool.unregister(rollbackAgent.finishEventId, this)
        rollbackAgent.unregisterAll()
        umsManager.removeAssembler(rollbackAgent)
        rocketAgent.unregisterAll()
        umsManager.removeAssembler(rocketAgent)
        // Resetting running lets setup run again. The release callback therefore sees a chain that
        // is already stopped.
        running = false
        releaseCallback?.invoke(this)
        logStack.clear()
    }

    fun setAgentChainMonitor(agentChainMonitor: AgentEventHandler) {
        this.agentChainMonitor = agentChainMonitor
    }

    fun setReleaseCallback(releaseCallback: Callback2<in AgentChain, Unit>) {
        this.releaseCallback = releaseCallback
    }

    private fun seekShowAgentIndex() {
        for (i in agents.indices) {
            // Finds the first ReadQuestionChain. If there is none, index keeps its value.
            if (agents[i] is ReadQuestionChain) {
                index = i
                break
            }
        }
    }

    private fun seekFeedbackIndex() {
        for (i in agents.indices) {
            // Finds the first ShowChain, so the next runNextAgent restarts the round from it.
            if (agents[i] is ShowChain) {
                index = i
                break
            }
        }
    }

    /**
     * Swaps the feedback, teacher-response and tips agents for new instances in the same slots, so
     * list order and index stay valid. Each old agent is released first. prepareAgent then
     * attaches the new one without subscribing this chain to a finish event.
     */
    private fun replaceFinalAgents() {
        val size = agents.size
        for (i in 0 until size) {
            val agent = agents[i]
            if (agent is ResultFeedbackAgent<*>) {
                releaseAgent(agent)
                agents[i] = ResultFeedbackAgent.createRocket(agent)
                prepareAgent(agents[i])
            } else if (agent is TeacherResponseChain) {
                releaseAgent(agent)
                agents[i] = TeacherResponseChain.createDefault()
                prepareAgent(agents[i])
            } else if (agent is ActivityTipsAgent) {
                releaseAgent(agent)
                agents[i] = ActivityTipsAgent.createDefault()
                prepareAgent(agents[i])
            }
        }
    }

    private fun prepareAgent(agent: StartFinishAgent) {
        agent.setEventChain(eventPool)
        agent.registerAll()
        umsManager.addAssembler(agent)
    }

    /**
     * One log entry. Two entries are equal when tag and msg match, and the hash follows the same
     * rule. toString is what dump prints.
     */
    class StackLogMsg(private val tag: String, private val msg: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StackLogMsg) return false

            if (tag != other.tag) return false
            if (msg != other.msg) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + msg.hashCode()
            return result
        }

        override fun toString(): String {
            return "StackLogMsg(tag=$tag, msg=$msg)"
        }

    }

    /**
     * Keeps every message this chain logs in memory, in order, besides sending it to Logger. dump
     * puts that history into exception messages, and stop clears it.
     */
    private class LogStack {

        private val stack = ArrayList<StackLogMsg>()

        fun logInfo(tag: String, msg: String) {
            stack.add(StackLogMsg(tag, msg))
            Logger.info(tag, msg)
        }

        fun logWarning(tag: String, msg: String) {
            stack.add(StackLogMsg(tag, msg))
            Logger.warn(tag, msg)
        }

        fun dump(): String {
            val builder = StringBuilder()
            builder.append("\nlog stack:\n")
            for (msg in stack) {
                builder.append(msg).append("\n")
            }
            return builder.toString()
        }

        fun clear() {
            stack.clear()
        }
    }

    /**
     * Both locks are created at construction. eventLock serializes handleEvent and is re-entered
     * when a held event is replayed. indexLock covers only runNextAgent's step and nests inside
     * eventLock.
     */
    private val indexLock = Any()
    private val eventLock = Any()
}
