/*
 * Presents the integer type field of one NavigationActivity.State as a bound mutable property
 * reference, so other code can read and overwrite it.
 */
package com.liulishuo.russell.ui.real_name

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SaveTypeRef(owner:NavigationActivity.State):MutablePropertyReference0(owner){
  override fun get(): Any =state.type

  /**
   * Any Number is accepted and truncated by toInt, so 2.7 stores 2; null throws.
   */
  override fun set(value: Any?) { state.type = (value as Number).toInt() }

  override val name: String get() = "type"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(NavigationActivity.State::class.java)

  override fun getSignature(): String = "getType()I"

  private inline val state:NavigationActivity.State get() = receiver as NavigationActivity.State
}
