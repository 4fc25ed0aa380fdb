package app.event

/**
 * Adds its parameters to each analytics action that goes through an EventDispatcher; the target
 * is the holder that the action was built with, if any.
 */
interface EventAssembler<T> {

    fun onUmsAction(action: String, umsMap: MutableMap<String, String>, builder: T?)
}
