/*
 * Binds one NavigationActivity's runOnUiThread as a (Runnable) function reference, so a caller can
 * hand work to that activity's UI thread without a direct reference to the activity.
 */
package com.liulishuo.russell.ui.real_name

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class RunOnUiThreadReference(owner:NavigationActivity):FunctionReference(1,owner),(Runnable)->Any?{
  override val name: String get() ="runOnUiThread"

  override fun getOwner(): KDeclarationContainer =Reflection.getOrCreateKotlinClass(NavigationActivity::class.java)

  override fun getSignature(): String ="runOnUiThread(Ljava/lang/Runnable;)V"

  override fun invoke(runnable: Runnable) = (receiver as NavigationActivity).runOnUiThread(runnable)
}
