package app.content

/**
 * Posted on the EventBus when a problem report screen finishes, so a pending rate dialog closes.
 */
class ReportFinishedEvent
