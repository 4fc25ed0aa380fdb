/*
 * Runs the spot-the-error presenter's show step as one link of a show chain. The action passed in
 * is handed back as the show action, and runShowAndFinish moves the chain on once the presenter's
 * show observable completes.
 */
package com.liulishuo.lingochamp.exercise.rentadex

import app.rentadex.presenter.RentaDexPresenter
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import rx.completable.CompletableAction

class RentaDexShowAgent(private val entity: RentaDexPresenter,
                                  private val config: CompletableAction?
) : ShowChain() {

  private var name = "spot_error_show_agent"

  override fun getName(): String {
    return name
  }

  override fun createShowAction(): CompletableAction? {
    return config
  }

  override fun onShowStart() {
    entity.show()
        .subscribe(object : LoggingSubscriber<Boolean>() {
          override fun onCompleted() {
            super.onCompleted()
            runShowAndFinish()
          }
        })
  }

}
