/*
 * Runs goAction once countDown brings count to zero, so count 2 fires on the second call; extra
 * calls go to ErrorUtils.rethrowIfStrict, and reset rearms it.
 */
package app.impl

import app.error.ErrorUtils

class CountdownAction(private var count: Int, private val goAction: () -> Unit) {
    private val initialCount: Int = count
    private fun fire() {
        goAction.invoke()
    }

    fun countDown() {
        count--
        if (count == 0) {
            fire()
        } else if (count < 0) {
            ErrorUtils.rethrowIfStrict(
                IllegalStateException("call await greater than count!"),
            )
        }
    }

    fun reset() {
        count = initialCount
    }
}
