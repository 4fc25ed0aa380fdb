/*
 * Collects progress, coin, life and animation events and turns them into callbacks for a subclass,
 * which reports back through the protected notify methods that post completion events via
 * ImplHolder.impl. A coin change needs two events: handleCoinChangeEvent and
 * handleCountdownDoneEvent each store their event, and once the other half is also stored,
 * emitCoinChange builds one CoinChangeModel, calls onCoinChange and clears both halves. Progress
 * changes clear any pending halves by default.
 */
package agent.event

import app.content.ContentEvent
import app.impl.ImplHolder
import common.Logger
import com.liulishuo.lingochamp.cccore.agent.SubscribingAgent
import com.liulishuo.lingochamp.cccore.helper.CoinChangeModel
import event.CoinChangeDoneEvent
import event.CoinChangeEvent
import event.CountdownDoneEvent
import event.LoseLifeDoneEvent
import event.LoseLifeEvent
import event.PlayCoinChangeAnimDoneEvent
import event.PlayCoinChangeAnimEvent
import event.PlayLoseLifeAnimDoneEvent
import event.PlayLoseLifeAnimEvent
import event.ProgressChangeEvent

abstract class ProgressAgent : SubscribingAgent() {

  /**
   * An override that does not call super keeps any stored coin or countdown event.
   */
  open fun onProgressChanged(progress: Int) {
    resetState()
  }

  abstract fun onCoinChange(model: CoinChangeModel)

  abstract fun onLoseLife()

  abstract fun onPlayCoinChangeAnim()

  abstract fun onPlayLoseLifeAnim()

  protected fun notifyCoinChangeDone() {
    Logger.log(TAG, "coinChangeDone")
    postEvent(CoinChangeDoneEvent())
  }

  protected fun notifyLoseLifeDone() {
    Logger.log(TAG, "loseLifeDone")
    postEvent(LoseLifeDoneEvent())
  }

  protected fun notifyPlayCoinChangeAnimDone() {
    Logger.log(TAG, "playCoinChangeAnimDone")
    postEvent(PlayCoinChangeAnimDoneEvent())
  }

  protected fun notifyPlayLoseLifeAnimDone() {
    Logger.log(TAG, "playLoseLifeAnimDone")
    postEvent(PlayLoseLifeAnimDoneEvent())
  }

  /**
   * These are the pending halves of a coin change and are both null between pairs; a repeated
   * event of the same type replaces the stored one before its partner arrives.
   */
  private var coinChangeEvent: CoinChangeEvent? = null
  private var countdownEvent: CountdownDoneEvent? = null

  private val events = arrayOf("event.darwin.pause",
      "event.darwin.resume",
      "event.darwin.progressChange",
      "event.darwin.coinChange",
      "event.darwin.lose.life",
      "event.darwin.countdownDone",
      "event.darwin.playCoinChangeAnim",
      "event.darwin.playLoseLifeAnim")

  private fun emitCoinChange() {
    // Callers invoke this only after storing one half and seeing the other non-null, so both
    // non-null assertions hold here.
    val coinChangeEvent = this.coinChangeEvent!!
    val countDownEvent = countdownEvent!!
    // Example: CoinChangeEvent previous 10 and current 15, with CountdownDoneEvent elapsed 3 and
    // duration 5, give CoinChangeModel(10, 15, its scale, 3, 5), in that field order.
    val model = CoinChangeModel(coinChangeEvent.previous,
        coinChangeEvent.current,
        coinChangeEvent.scale,
        countDownEvent.elapsed,
        countDownEvent.duration)

    onCoinChange(model)

    // Clearing afterwards makes the next pair start fresh, so one countdown is never reused by a
    // later coin change.
    resetState()
  }

  override fun getEventNames(): Array<String> {
    return events
  }

  private fun postEvent(event: ContentEvent) {
    ImplHolder.impl.post(event)
  }

  private fun resetState() {
    coinChangeEvent = null
    countdownEvent = null
  }

  private fun handleCoinChangeEvent(coinChangeEvent: CoinChangeEvent) {
    Logger.log(TAG, "handleCoinChangeEvent")
    this.coinChangeEvent = coinChangeEvent

    if (countdownEvent != null) {
      emitCoinChange()
    }
  }

  private fun handleCountdownDoneEvent(countDownEvent: CountdownDoneEvent) {
    Logger.log(TAG, "handleCountdownDoneEvent")
    countdownEvent = countDownEvent

    if (coinChangeEvent != null) {
      emitCoinChange()
    }
  }

  private fun handlePlayCoinChangeAnimEvent(
      event: PlayCoinChangeAnimEvent) {
    Logger.log(TAG, "handlePlayCoinChangeAnimEvent")
    onPlayCoinChangeAnim()
  }

  override fun handleEvent(event: ContentEvent): Boolean {
    super.handleEvent(event)

    // Types with no branch here get only the base handling from the call above.
    when (event) {
      is ProgressChangeEvent -> onProgressChanged(event.progress)
      is CoinChangeEvent -> handleCoinChangeEvent(event)
      is LoseLifeEvent -> onLoseLife()
      is CountdownDoneEvent -> handleCountdownDoneEvent(event)
      is PlayCoinChangeAnimEvent -> handlePlayCoinChangeAnimEvent(
          event)
      is PlayLoseLifeAnimEvent -> onPlayLoseLifeAnim()
    }

    return false
  }

  companion object {

    private const val TAG = "ProgressAgent"
  }
}
