/*
 * Maps a fixed set of subscribed content events onto callbacks for subclasses. getEventNames
 * returns the name array. handleEvent first runs the base SubscribingAgent handling, then
 * dispatches on the event's runtime class. Pause and resume go to the inherited pause and resume,
 * and the other five types reach the abstract or empty open hooks with the event's payload.
 */
package agent.event

import app.content.ContentEvent
import com.liulishuo.lingochamp.cccore.agent.SubscribingAgent
import event.AwardOutputDoneEvent
import event.EndEvent
import event.OutputDoneEvent
import event.PauseEvent
import event.PreviousEvent
import event.PresentEndEvent
import event.ResumeEvent

abstract class EventAgent : SubscribingAgent() {

    private val events = arrayOf("event.darwin.pause",
        "event.darwin.resume",
        "event.darwin.prev",
        "event.darwin.end",
        "event.darwin.outputDone",
        "event.darwin.awardOutputDone",
        "event.darwin.presentEnd")

    abstract fun onDataReceived(models: List<Any>)

    open fun onAnswersReceived(answers: List<Any>) {
    }

    abstract fun onFinished()

    open fun onAnyEvent(any: List<Any>) {
    }

    open fun onStatusChanged(count: Int, isEnabled: Boolean) {
    }

    override fun getEventNames(): Array<String> {
        return events
    }

    override fun handleEvent(event: ContentEvent): Boolean {
        super.handleEvent(event)
        when (event) {
            is PauseEvent -> pause()
            is ResumeEvent -> resume()
            is EndEvent -> onDataReceived(event.any)
            is PresentEndEvent ->  onAnswersReceived(event.any)
            is PreviousEvent -> onFinished()
            is OutputDoneEvent -> onAnyEvent(event.output)
            is AwardOutputDoneEvent -> onStatusChanged(event.count, event.enabled)
        }
        // False is returned whichever branch ran, including for types that no branch matches.
        return false
    }
}
