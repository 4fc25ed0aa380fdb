/*
 * Connects progress-agent callbacks to optional UI listeners. Each coin or life callback hands
 * work to its listener with a completion lambda. The matching notify...Done call runs at once when
 * no listener is set; otherwise it runs only when the listener invokes onDone.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import agent.event.ProgressAgent
import com.liulishuo.lingochamp.cccore.helper.CoinChangeModel

class NormalProgressAgent(
        private var progressListener: ProgressListener? = null,
        private var coinAnimListener: CoinAnimListener? = null,
        private var loseLifeListener: LoseLifeListener? = null
) : ProgressAgent() {

  private val agentName = "common_progress_agent"

  fun setProgressListener(progressListener: ProgressListener?) {
    this.progressListener = progressListener
  }

  override fun getName(): String = agentName

  override fun onCoinChange(coinChangeModel: CoinChangeModel) {
    // The listener is copied into a local val because Kotlin cannot smart-cast a mutable property
    // to non-null.
    val animListener = coinAnimListener
    if (animListener == null) {
      notifyCoinChangeDone()
    } else {
      animListener.changeCoinCount(coinChangeModel) {
        notifyCoinChangeDone()
      }
    }
  }

  /**
   * The superclass handling runs before the listener is told the new value.
   */
  override fun onProgressChanged(progress: Int) {
    super.onProgressChanged(progress)

    progressListener?.onProgressChanged(progress)
  }

  override fun onLoseLife() {
    // This local copy shadows the property so the null check can smart-cast it; the other handlers
    // use the same pattern.
    val loseLifeListener = loseLifeListener
    if (loseLifeListener == null) {
      notifyLoseLifeDone()
    } else {
      loseLifeListener.handleLoseLife {
        notifyLoseLifeDone()
      }
    }
  }

  override fun onPlayCoinChangeAnim() {
    val animListener = coinAnimListener
    if (animListener == null) {
      notifyPlayCoinChangeAnimDone()
    } else {
      animListener.playCoinChangeAnim {
        notifyPlayCoinChangeAnimDone()
      }
    }
  }

  override fun onPlayLoseLifeAnim() {
    val loseLifeListener = loseLifeListener
    if (loseLifeListener == null) {
      notifyPlayLoseLifeAnimDone()
    } else {
      loseLifeListener.playLoseLifeAnim {
        notifyPlayLoseLifeAnimDone()
      }
    }
  }

  interface ProgressListener {
    fun onProgressChanged(progress: Int)
  }

  interface CoinAnimListener {
    fun playCoinChangeAnim(onDone: () -> Unit)
    fun changeCoinCount(
            coinChangeModel: CoinChangeModel,
            onDone: () -> Unit
    )
  }

  interface LoseLifeListener {
    fun playLoseLifeAnim(onDone: () -> Unit)
    fun handleLoseLife(onDone: () -> Unit)
  }
}
