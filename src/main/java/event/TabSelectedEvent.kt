package event

/**
 * The premium-course tab [tabIndex] was selected.
 */
class TabSelectedEvent(val tabIndex: Int)
