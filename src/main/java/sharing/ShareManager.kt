package sharing

/**
 * A share library manager that holds a screen's share state; LifeCycleToRelease calls release
 * once that screen is destroyed.
 */
interface ShareManager {
    fun release()
}
