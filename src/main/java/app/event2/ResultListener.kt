package app.event2

import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent

/** Receives the activity events (CCEvent) that an exercise's agents produce. */
interface ResultListener {
    fun onResult(event: CCEvent)
}
