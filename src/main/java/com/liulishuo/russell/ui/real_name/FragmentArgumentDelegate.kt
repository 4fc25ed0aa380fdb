/*
 * Backs a Fragment property with the fragment's arguments Bundle, stored under the property's own
 * name, using caller-supplied read and write lambdas. Reads fall back to the default both when
 * arguments is null and when the reader returns null.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class FragmentArgumentDelegate<P>(
        private val defaultValue: P,
        private val getArgument: Bundle.(key: String, default: P) -> P?,
        private val setArgument: Bundle.(key: String, value: P) -> Unit
) {
    operator fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
    ): P {
        return thisRef.arguments?.getArgument(property.name, defaultValue) ?: defaultValue
    }

    operator fun setValue(
            thisRef: Fragment,
            property: KProperty<*>,
            value: P
    ) {
        // Writing reuses the existing Bundle or creates a new one, then assigns it back, so after
        // any set the arguments are never null and earlier keys are kept.
        thisRef.apply {
            setArguments(
                    (arguments ?: Bundle()).apply {
                        setArgument(property.name, value)
                    }
            )
        }
    }
}
