/*
 * Gathers an action, optional extras and a target that attach links back to this builder, then
 * posts a UmsEvent whose default-target flag is always true.
 */
package app.event

class EventBuilder2<T : EventSetHolder<T>>(private val action: String) {
    private var target: T? = null
    private var extras: Map<String, String>? = null

    fun send() {
        EventDispatcher.manager.post(UmsEvent(action, extras, true, target))
    }

    fun setExtras(extras: Map<String, String>?): EventBuilder2<T> = apply {
        this.extras = extras
    }

    fun attach(arg: T): T {
        this.target = arg
        arg.set = this
        return arg
    }
}
