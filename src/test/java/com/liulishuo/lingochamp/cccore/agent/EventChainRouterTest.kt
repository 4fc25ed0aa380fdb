package com.liulishuo.lingochamp.cccore.agent

import org.robolectric.RobolectricTestRunner
import app.content.BaseEvent
import app.content.Subscriber
import app.impl.ImplHolder
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import event.FinishReadQuestionEvent
import event.StartReadQuestionEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The exercise agent chain: a stage's agent starts on its start event and its finish reaches the pool once. */
@RunWith(RobolectricTestRunner::class)
class EventChainRouterTest {

    private lateinit var router: EventChainRouter
    private val finished = ArrayList<BaseEvent>()

    private inner class ReadAgent : ReadQuestionChain() {
        var started = 0
        var stopped = 0
        override fun getName() = "test.read-question"
        override fun onReadQuestionStart() {
            started++
            finishReadQuestion()
        }
        override fun onReadQuestionStop() {
            stopped++
        }
    }

    @Before
    fun setUp() {
        ImplHolder.resetImpl()
        router = EventChainRouter(ImplHolder.impl)
        router.register(FinishReadQuestionEvent.id, object : Subscriber() {
            override fun handleEvent(event: BaseEvent): Boolean {
                finished.add(event)
                return false
            }
        })
    }

    @Test
    fun startedStageRunsItsAgentAndFinishesOnce() {
        val agent = ReadAgent()
        agent.setEventChain(router)
        agent.registerAll()

        router.post(StartReadQuestionEvent)

        assertEquals(1, agent.started)
        assertEquals(1, agent.stopped)
        assertEquals(listOf<BaseEvent>(FinishReadQuestionEvent), finished)
    }

    @Test
    fun finishWithoutOpenStartIsDropped() {
        router.post(FinishReadQuestionEvent)
        assertEquals(0, finished.size)

        router.post(StartReadQuestionEvent)
        router.post(FinishReadQuestionEvent)
        // the start was used up by the first finish
        router.post(FinishReadQuestionEvent)
        assertEquals(1, finished.size)
    }
}
