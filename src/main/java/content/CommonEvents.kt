package content

/**
 * A level test was completed at [levelIndex].
 */
class LtCompleteEvent(val levelIndex: Int)

/**
 * The level test result page was left; [goNext] when the user goes on to the next level.
 */
class LtFinishEvent(val levelIndex: Int, val goNext: Boolean)

/**
 * A web page finished loading.
 */
class WebViewLoadFinishEvent
