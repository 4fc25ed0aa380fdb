/*
 * Exposes two optional properties whose delegates read and write through the wrapped map prism,
 * which this class also delegates to so it can stand in for it.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import com.liulishuo.russell.internal.optics.setValue

class AliLoginStore(
  private val store: WPrism<Unit, Map<String, *>>
) : WPrism<Unit, Map<String, *>> by store {

  var forceNonSkippable: Boolean? by Json.Bool

  /**
   * Uses PiggyBack instead of a Json delegate.
   */
  var aliLoginPhoneInfo: AliLoginPhoneInfo? by PiggyBack<AliLoginPhoneInfo>()

}
