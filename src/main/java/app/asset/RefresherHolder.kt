/*
 * Forwards refresh requests to its registered Refresher and skips them when it reports stopped;
 * refresher must be set before refreshIfIdle is called.
 */
package app.asset

import android.content.Context

class RefresherHolder(context: Context) {
    lateinit var refresher: Refresher

    fun refreshIfIdle() {
        if (!refresher.isStopped()) {
            refresher.refresh()
        }
    }
}
