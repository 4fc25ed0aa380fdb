/*
 * Wraps Bundle.putString on one bound Bundle as a (String?, String?) function reference, so the
 * caller can store a string under a key without holding the Bundle itself.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BundlePutStringRef(owner:Bundle):FunctionReference(2,owner),(String?,String?)->Any?{
  override fun invoke(key: String?,value:String?) { bundle.putString(key,value) }

  override val name: String get() = "putString"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Bundle::class.java)

  override fun getSignature(): String = "putString(Ljava/lang/String;Ljava/lang/String;)V"

  /**
   * The constructor's receiver is cast back to Bundle on each call.
   */
  private inline val bundle:Bundle get() = receiver as Bundle
}
