/*
 * Presents the promptBindPlatform string of one NavigationActivity.State as a bound mutable
 * property reference, reading it with get and overwriting it with set.
 */
package com.liulishuo.russell.ui.real_name

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SavePlatformRef(owner:NavigationActivity.State):MutablePropertyReference0(owner){
  override fun get(): Any? = state.promptBindPlatform

  /**
   * Null is accepted and stored; a value that is not a String throws ClassCastException.
   */
  override fun set(value: Any?) { state.promptBindPlatform = value as String? }

  override val name: String get() = "platform"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(NavigationActivity.State::class.java)

  override fun getSignature(): String = "getPlatform()Ljava/lang/String;"

  private inline val state:NavigationActivity.State get() = receiver as NavigationActivity.State
}
