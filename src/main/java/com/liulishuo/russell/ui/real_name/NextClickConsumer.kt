/*
 * Decides what a provider button click does: with the agreement box ticked it goes straight to
 * that provider, and otherwise it asks for consent through the EULA dialog unless the fragment
 * already has this next type.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer

internal class NextClickConsumer(
  private val factory: NextButtonFactory,
  private val nextType: Login.NextType
) : Consumer<Unit> {
  override fun accept(t: Unit?) {
    factory.outer.fragment.tracker.trackAction("click_${nextType.name}_button")
    when {
      factory.eulaCb.isChecked -> nextType(factory.outer.fragment) {
        factory.huaweiClicked.onNext(Unit)
      }

      // The dialog can only be shown while the fragment is attached and its state is not saved;
      // otherwise the click is only tracked.
      factory.outer.fragment.isAdded && !factory.outer.fragment.isStateSaved -> {
        when {
          !factory.outer.fragment.hasNextType(nextType) -> factory.eulaDialog {
            with(Login) { next = nextType }
          }.also {
            it.show(factory.outer.fragment.childFragmentManager, "eulaDialog")
          }

          else -> nextType(factory.outer.fragment) {
            factory.huaweiClicked.onNext(Unit)
          }
        }
      }
    }
  }
}
