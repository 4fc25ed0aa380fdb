/*
 * Wraps Bundle.putInt on one bound Bundle as a two-argument function reference, so a caller
 * holding only a (String?, Int) function writes an int into that Bundle.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BundlePutIntRef(owner:Bundle):FunctionReference(2,owner),(String?,Int)->Any?{
  override fun invoke(key: String?,value:Int) { bundle.putInt(key,value) }

  override val name: String get() = "putInt"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Bundle::class.java)

  override fun getSignature(): String = "putInt(Ljava/lang/String;I)V"

  private inline val bundle:Bundle get() = receiver as Bundle
}
