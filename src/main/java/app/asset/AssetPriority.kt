/*
 * Holds a priority value, fixed at 0, that the queue in RefreshScheduler sorts on.
 */
package app.asset

class AssetPriority {
    val priority = 0

    companion object
}
