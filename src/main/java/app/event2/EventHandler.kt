package app.event2

import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent

/**
 * Receives the activity events (play, record, view, answer) an exercise generates, and the
 * performance it ends with; callback runs once the handler has stored them. The other names are
 * the forms exercises hand an event on with, without waiting.
 */
interface EventHandler {
    fun onActivityEventGenerated(event: CCEvent, callback: Runnable)

    fun onPerformanceGenerated(performanceModel: PerformanceModel, callback: Runnable)

    fun onPerformanceGenerated(performanceModel: PerformanceModel) = onPerformanceGenerated(performanceModel, Runnable {})

    fun sendEvent(event: CCEvent) = onActivityEventGenerated(event, Runnable {})

    fun handleEvent(event: CCEvent) = sendEvent(event)

    fun handle(event: CCEvent) = sendEvent(event)

    fun dispatch(event: CCEvent) = sendEvent(event)
}
