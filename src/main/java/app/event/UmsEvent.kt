/*
 * Carries action, extras, target and default-target flag, always posted under the fixed eventName.
 */
package app.event

import app.content.BaseEvent

class UmsEvent<T : EventSetHolder<T>>(
    val action: String,
    val extras: Map<String, String>?,
    val useDefaultTarget: Boolean,
    val target: T?
) : BaseEvent(eventName) {
    companion object {
        val eventName = "event.do.ums"
    }
}
