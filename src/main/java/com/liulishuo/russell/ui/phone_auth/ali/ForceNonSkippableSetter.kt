/*
 * Writes into an AliLoginStore whether non-skippable mode is forced, by running the fork's
 * transform on the captured status, reached through mapper, step and fork.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.RealName

internal class ForceNonSkippableSetter(
  private val status: RealName.Status,
  private val mapper: ForceNonSkippableResultMapper
) : (AliLoginStore) -> Unit {

  override fun invoke(store: AliLoginStore) {
    store.forceNonSkippable = mapper.step.fork.transform(status)
  }
}
