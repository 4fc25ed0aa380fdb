/*
 * Wraps Bundle.putParcelable on one bound Bundle as a two-argument function reference; invoking it
 * with a key and a Parcelable stores that value in the Bundle and returns Unit.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.os.Parcelable
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BundlePutParcelableRef1(owner:Bundle):FunctionReference(2,owner),(String?,Parcelable?)->Any?{
  /**
   * A null key or value is passed to putParcelable unchanged.
   */
  override fun invoke(key: String?,value:Parcelable?) { bundle.putParcelable(key,value) }

  override val name: String get() = "putParcelable"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Bundle::class.java)

  override fun getSignature(): String = "putParcelable(Ljava/lang/String;Landroid/os/Parcelable;)V"

  private inline val bundle:Bundle get() = receiver as Bundle
}
