/*
 * Predicate that returns true for every RealName status, ignoring its argument.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.RealName

internal val ForceNonSkippablePredicate: (RealName.Status) -> Boolean = { true }
