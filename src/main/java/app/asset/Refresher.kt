package app.asset

/** Something that refreshes the assets' sources; RefresherHolder asks it only while it runs. */
interface Refresher {
    fun isStopped(): Boolean

    fun refresh()
}
