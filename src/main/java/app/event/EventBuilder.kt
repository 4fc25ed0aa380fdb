package app.event

/**
 * Says which exercise parameters the assemblers add to one analytics action:
 * newEvent(action).attach(EventBuilder()).withActivityId()...build().send().
 */
class EventBuilder : EventSetHolder<EventBuilder>() {
    private var activityId = false
    private var activityType = false
    private var sessionId = false
    private var blockIndex = false

    fun withActivityId() = apply { activityId = true }

    fun withActivityType() = apply { activityType = true }

    fun withSessionId() = apply { sessionId = true }

    fun withBlockIndex() = apply { blockIndex = true }

    fun includesActivityId() = activityId

    fun includesActivityType() = activityType

    fun includesSessionId() = sessionId

    fun includesBlockIndex() = blockIndex

    fun build(): EventBuilder2<EventBuilder> = set
}
