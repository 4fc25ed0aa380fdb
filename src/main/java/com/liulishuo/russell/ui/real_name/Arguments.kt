/*
 * Property delegate that keeps a Fragment property in the fragment's arguments Bundle under the
 * property's name, using the given Bundle accessors; iso builds a delegate for a related type.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class Arguments<P>(
  val getArgument: Bundle.(String) -> P,
  val setArgument: Bundle.(String, P) -> Unit
) {

  /**
   * Returns null without calling getArgument when the fragment has no arguments Bundle yet.
   */
  operator fun getValue(thisRef: Fragment, property: KProperty<*>): P? {
    return thisRef.arguments?.let { arguments -> getArgument(arguments, property.name) }
  }

  operator fun setValue(thisRef: Fragment, property: KProperty<*>, o: P) {
    val arguments = (thisRef.arguments ?: Bundle()).apply {
      setArgument(this, property.name, o)
    }
    thisRef.arguments = arguments
  }

  fun <A> iso(from: (P) -> A, to: (A) -> P): Arguments<A> =
      Arguments(
          getArgument = { from(getArgument(this, it)) },
          setArgument = { k, o -> setArgument(this, k, to(o)) })
}
