package uploader

/** One metric the uploader reports; metrics with a higher priority level sort later. */
open class Metric(val priority: LogPriority? = null)
