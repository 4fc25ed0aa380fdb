/*
 * Presents the respondSMSWithoutCodes map of one NavigationActivity.State as a bound mutable
 * property reference; get and set act on the same field as RespondSmsCodesRef.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.RespondSMSWithoutCode
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.collections.immutable.PersistentMap

internal class SaveRespondSmsCodesRef(owner:NavigationActivity.State):MutablePropertyReference0(owner){
  override fun get(): Any? = state.respondSMSWithoutCodes

  /**
   * Because of erasure the cast checks only that value is a PersistentMap; mismatched entry types
   * surface later when the map is read.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(value: Any?) { state.respondSMSWithoutCodes = value as PersistentMap<String, Pair<RespondSMSWithoutCode, Long>> }

  override val name: String get() = "respondSMSWithoutCodes"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(NavigationActivity.State::class.java)

  override fun getSignature(): String = "getRespondSMSWithoutCodes()Lkotlinx/collections/immutable/ImmutableMap;"

  private inline val state:NavigationActivity.State get() = receiver as NavigationActivity.State
}
