/*
 * Defers event dispatch to a looper's thread, the main looper by default. dispatch posts the base
 * handling and returns true at once, whatever that later handling yields.
 */
package app.content

import android.os.Handler
import android.os.Looper
import app.content.BaseEvent

class HandlerEventDispatcher @JvmOverloads constructor(looper: Looper = Looper.getMainLooper()) : EventDispatcher() {
    private val handler = Handler(looper)

    override fun dispatch(event: BaseEvent): Boolean {
        handler.post { super@HandlerEventDispatcher.dispatch(event) }
        return true
    }
}
