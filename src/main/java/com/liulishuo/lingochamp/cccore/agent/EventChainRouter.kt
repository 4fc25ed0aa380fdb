/*
 * Wraps an EventPool and routes by event id: ids beginning with the chain prefix go to the chain
 * pool, all others to the outside pool, which also serves as the chain pool when only one is
 * given. Chain events posted here are tracked: each start id is recorded, and a finish event is
 * passed on only if its start id is still pending, consuming one record. An unmatched finish
 * throws in dev or debug builds, and otherwise is reported and dropped with post returning false.
 */
package com.liulishuo.lingochamp.cccore.agent

import alarm.AlarmErrorReporter
import app.config3.AppConfig2
import app.content.BaseEvent
import app.content.EventPool
import app.content.EventPool as EventSource
import app.content.Subscriber
import event.FinishActivityTipsEvent
import event.FinishAnswerEvent
import event.FinishEvent
import event.FinishGuideEvent
import event.FinishReadQuestionEvent
import event.FinishResignEvent
import event.FinishResultFeedbackEvent
import event.FinishRollbackEvent
import event.FinishShowEvent
import event.FinishTeacherResponseEvent
import event.NamedEvent
import event.StartActivityTipsEvent
import event.StartAnswerEvent
import event.StartEvent
import event.StartGuideEvent
import event.StartReadQuestionEvent
import event.StartResignEvent
import event.StartResultFeedbackEvent
import event.StartRollbackEvent
import event.StartShowEvent
import event.StartTeacherResponseEvent

/**
 * description: 分发Event调用的上下文，包含事件分发的命名空间方案
 */
class EventChainRouter(
    private val outsideEventPool: EventPool,
    private val chainEventPool: EventPool = outsideEventPool
) : EventSource {

    /**
     * Pending start ids, one entry per unfinished StartEvent; duplicates are kept, so two starts
     * need two finishes. Example: StartAnswerEvent posted twice and FinishAnswerEvent once leaves
     * one entry.
     */
    private val chainEventList = ArrayList<String>()

    //记录开始事件，校验结束事件是否有对应的开始事件
    private fun trackChainEvent(event: NamedEvent): Boolean{
        if(event is StartEvent){
            chainEventList.add(event.id)
        }else if(event is FinishEvent){
            // A FinishEvent subtype not listed in getStartEventIdFor throws
            // IllegalArgumentException here, before the pairing check runs.
            if(chainEventList.indexOf(getStartEventIdFor(event)) == -1){
                val exception = createStateException(event,"finishChainEvent must have relevant startAgentChainEvent,finishChainEvent:${event.id},chainEventList:$chainEventList")
                if(AppConfig2.isDevBuild || AppConfig2.isDebugMode){
                    throw exception
                }else{
                    AlarmErrorReporter.reportError(exception)
                }
                return false
            }
        }

        // Reached only when the start id was found, so indexOf is not -1 and removeAt drops the
        // earliest matching entry.
        if(event is FinishEvent){
            val indexOf = chainEventList.indexOf(getStartEventIdFor(event))
            chainEventList.removeAt(indexOf)
        }

        return true
    }

    /**
     * Some starts are keyed by id and others by eventName; the value returned must equal the id
     * the start event carried when posted, or every finish of that kind fails the check.
     */
    private fun getStartEventIdFor(event: FinishEvent): String{
        return when(event){
            is FinishGuideEvent -> StartGuideEvent.id
            is FinishShowEvent -> StartShowEvent.id
            is FinishReadQuestionEvent -> StartReadQuestionEvent.id
            is FinishAnswerEvent -> StartAnswerEvent.id
            is FinishResultFeedbackEvent -> StartResultFeedbackEvent.eventName
            is FinishTeacherResponseEvent -> StartTeacherResponseEvent.eventName
            is FinishActivityTipsEvent -> StartActivityTipsEvent.eventName
            is FinishRollbackEvent -> StartRollbackEvent.id
            is FinishResignEvent -> StartResignEvent.id
            else -> throw IllegalArgumentException("do not support finishChainEvent:$event")
        }
    }

    /**
     * Guide, rollback, resign and activity-tips finishes fall back to a plain
     * IllegalStateException.
     */
    private fun createStateException(event: FinishEvent, s: String): IllegalStateException {
        return when(event){
            is FinishShowEvent -> ShowIllegalStateException(s)
            is FinishReadQuestionEvent -> ReadQuestionIllegalStateException(s)
            is FinishAnswerEvent -> AnswerIllegalStateException(s)
            is FinishResultFeedbackEvent -> FeedbackIllegalStateException(s)
            is FinishTeacherResponseEvent -> TeacherResponseStateException(s)
            else -> IllegalStateException(s)
        }
    }

    /**
     * register and unregister use the same prefix test as post, so a listener lands on the pool
     * that carries its events.
     */
    override fun register(eventId: String, listener: Subscriber?): Boolean {
        return if (isChainEvent(eventId))
            chainEventPool.register(eventId, listener)
        else
            outsideEventPool.register(eventId, listener)
    }

    override fun unregister(eventId: String, listener: Subscriber?): Boolean {
        return if (isChainEvent(eventId))
            chainEventPool.unregister(eventId, listener)
        else
            outsideEventPool.unregister(eventId, listener)
    }

    override fun post(event: BaseEvent):Boolean {
        return if (isChainEvent(event.id)) {
            // Prefixed events must be NamedEvent or the cast throws ClassCastException; because of
            // &&, a finish rejected by tracking never reaches the chain pool.
            trackChainEvent(event as NamedEvent) && chainEventPool.post(event)
        } else {
            outsideEventPool.post(event)
        }
    }

    companion object ChainEventIds {
        private const val chainEventPrefix = "event.agent.chain"

        fun withPrefix(suffix: String): String = "$chainEventPrefix.$suffix"
        /**
         * Plain prefix test: withPrefix("x") gives "event.agent.chain.x", which passes, and any id
         * starting with the prefix text passes even without the dot.
         */
        fun isChainEvent(eventId: String): Boolean{
            return eventId.startsWith(chainEventPrefix)
        }
    }
}
