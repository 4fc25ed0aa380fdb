package animation2

/**
 * A spring animation set up step by step and then started; the actions run when it starts moving
 * and when it comes to rest.
 */
interface Animation2 {
    fun withStartAction(runnable: Runnable): Animation2

    fun withEndAction(runnable: Runnable): Animation2

    fun start()
}
