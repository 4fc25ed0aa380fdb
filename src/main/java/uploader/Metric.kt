package uploader

/**
 * One metric the uploader reports, named by its type; its pending files wait under the uploader's
 * folder in a folder of that name. Metrics with a higher priority level sort later.
 */
open class Metric(val type: String, val priority: LogPriority? = null)
