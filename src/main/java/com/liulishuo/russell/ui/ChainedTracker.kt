/*
 * Chains a parent and a child tracker into one Tracker whose params merge both, with child values
 * winning on duplicate keys.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import kotlinx.collections.immutable.toPersistentMap

class ChainedTracker(
  private val parent: Tracker,
  val child: Tracker
) : Tracker {
    /**
     * Only the child's state is written and read back; the parent's is left out.
     */
    override fun saveInstanceState(outState: Bundle, key: String) {
        child.saveInstanceState(outState, key)
    }

    override fun restoreInstanceState(savedInstanceState: Bundle, key: String) {
        child.restoreInstanceState(savedInstanceState, key)
    }

    /**
     * For example, parent {a=1, b=2} and child {b=3} give {a=1, b=3}.
     */
    override val params: Map<String, String>
        get() = parent.params
          .toPersistentMap()
          .putAll(child.params)

    // Avoids chaining a tracker that is already part of this chain.
    override fun plus(other: Tracker): Tracker {
        return if (child === other) {
            this
        } else if (other is ChainedTracker && other.parent === this) {
            other
        } else {
            super.plus(other)
        }
    }

    override fun toString(): String {
        return "[$parent, $child]"
    }
}
