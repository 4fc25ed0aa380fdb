/*
 * Gives the bindMobileSessions map of a NavigationActivity.State the shape of a bound mutable
 * property reference, letting callers read the map with get and swap in a new PersistentMap with
 * set; it reads and writes the same field as BindMobileSessionsRef.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.BindMobileSession
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.collections.immutable.PersistentMap

internal class SaveBindMobileSessionsRef(owner:NavigationActivity.State):MutablePropertyReference0(owner){
  override fun get(): Any? = state.bindMobileSessions

  @Suppress("UNCHECKED_CAST")
  override fun set(value: Any?) { state.bindMobileSessions = value as PersistentMap<String, Pair<BindMobileSession, Long>> }

  override val name: String get() = "bindMobileSessions"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(NavigationActivity.State::class.java)

  override fun getSignature(): String = "getBindMobileSessions()Lkotlinx/collections/immutable/ImmutableMap;"

  /**
   * Every call casts the constructor's receiver back to State.
   */
  private inline val state:NavigationActivity.State get() = receiver as NavigationActivity.State
}
