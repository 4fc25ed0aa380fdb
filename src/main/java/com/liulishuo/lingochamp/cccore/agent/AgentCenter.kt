/*
 * Coordinates one screen's agents: construction installs a new AppEventPool as the shared
 * ImplHolder.impl, named SubscribingAgents are registered and kept in a map, and startAgent builds
 * an AgentChain per activity from an AgentAdapter before posting BeginEvent and
 * ProgressChangeEvent on that shared pool. One EventDispatcher of EventBuilder assemblers is
 * handed to every chain, along with the optional count-down router and the current running flag.
 * The agentState object is replaced on each startAgent before the monitor receives it, so a
 * monitor sees the state of the attempt it was set up with.
 */
package com.liulishuo.lingochamp.cccore.agent

import app.analytics.UmsActionSink
import app.content.EventPool
import app.content.AppEventPool
import app.event.EventAssembler
import app.event.EventBuilder
import app.event.EventDispatcher
import app.impl.ImplHolder
import com.liulishuo.lingochamp.cccore.agent.chain.AgentEventRouter
import event.BeginEvent
import event.PauseEvent
import event.ProgressChangeEvent
import event.ResumeEvent

class AgentCenter{
    init{
        // Replaces whatever pool ImplHolder held, so every later read of ImplHolder.impl, such as
        // getEventPool and the default router built by a new StartFinishAgent, sees this pool.
        ImplHolder.impl = AppEventPool()
    }

    private val assemblers = EventDispatcher<EventBuilder>()
    /**
     * Keyed by agent name; adding a second agent with the same name replaces the map entry without
     * unregistering the first one.
     */
    private var agents = HashMap<String, SubscribingAgent>()
    private var chains = ArrayList<AgentChain>()
    private var running = false
    private var countDownAgent: AgentEventRouter? = null

    private var agentState = AgentState()

    private fun setupAgentChain(name: String, adapter: AgentAdapter, monitor: AgentEventHandler?) {
        val chain = AgentChain(name)
        //分发策略配置依赖
        chain.setup(adapter,ImplHolder.impl,countDownAgent,assemblers,running)
        monitor?.apply {
            setAgentState(agentState)
            chain.setAgentChainMonitor(monitor)
        }
        chains.add(chain)
        // The chain removes itself from chains when released, so the list holds only chains not
        // yet released.
        chain.setReleaseCallback { chains.remove(it) }
    }

    fun addAgent(agent: SubscribingAgent) {
        agent.register()
        agents[agent.name]=agent
    }

    fun addAssembler(assembler: EventAssembler<EventBuilder>){
        assemblers.addAssembler(assembler)
    }


    fun getEventPool(): EventPool {
        return ImplHolder.impl
    }

    fun getAgent(name: String): SubscribingAgent? {
        return agents[name]
    }

    fun releaseCountDown() {
        countDownAgent?.onReadQuestionStart()
    }

    fun start(){
        // Guarded so repeated start calls post only once until stop clears the flag.
        if (!running){
            running=true
            ImplHolder.impl.post(PauseEvent())
        }
    }

    fun clearChains(){
        // Iterates a snapshot because stopping a chain can fire its release callback, which
        // removes it from chains during the loop; clear then drops any chain that did not remove
        // itself.
        chains.toList().forEach {
            it.stop()
        }
        chains.clear()
    }

    fun startAssemblers() {
        assemblers.clearSubUmsAction()
    }

    fun stopAssemblers() {
        assemblers.unregister()
    }

    fun releaseAgents() {
        // Uses the iterator's remove so entries can be dropped while walking the map; each agent
        // is unregistered before its entry goes.
        val iterator = agents.entries.iterator()
        while (iterator.hasNext()) {
            val (_, value) = iterator.next()
            value.unregister()
            iterator.remove()
        }
    }

    fun removeAssembler(assembler: EventAssembler<EventBuilder>){
        assemblers.removeAssembler(assembler)
    }

    fun stop() {
        // Guarded the same way as start, so stop posts only when a start is outstanding.
        if (running){
            running=false
            ImplHolder.impl.post(ResumeEvent())
        }

    }

    fun setCountDownAgent(countDownAgent: AgentEventRouter) {
        this.countDownAgent = countDownAgent
    }

    fun addUmsAction(umsAction: UmsActionSink) {
        assemblers.setSubUmsAction(umsAction)
    }

    fun removeUmsAction(umsAction: UmsActionSink) {
        assemblers.topUmsAction = umsAction
    }


    fun startAgent(name: String, agentAdapter: AgentAdapter, monitor: AgentEventHandler?, attemptIndex:Int) {
        // A new AgentState per start, so apart from the attempt index every field returns to its
        // default: UNKNOWN activity state, not finished, not paused.
        agentState = AgentState(index = attemptIndex)
        setupAgentChain(name, agentAdapter, monitor)
        postStartEvents()
    }

    // Registers the dispatcher for the screen's life; stopAssemblers unregisters it.
    fun clearAssemblers() {
        assemblers.register()
    }


    /**
     * Posted straight to ImplHolder.impl rather than through an EventChainRouter; PresentAgent
     * subclasses registered on this pool react to BeginEvent by marking themselves running.
     */
    fun postStartEvents() {
        ImplHolder.impl.apply {
            post(BeginEvent())
            post(ProgressChangeEvent())
        }
    }

}
