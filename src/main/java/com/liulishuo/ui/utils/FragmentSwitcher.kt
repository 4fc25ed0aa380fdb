/*
 * Wraps fragment transactions for one container: one path adds a fragment and hides every fragment
 * the manager already holds, the other replaces the container's content. Both set custom
 * animations first, optionally push onto the back stack under the given tag, and commit allowing
 * state loss, so a commit after state is saved does not throw but the change may be lost on
 * restore. A null manager makes either call do nothing.
 */
package com.liulishuo.ui.utils

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentSwitcher {
    // add new fragment and show it, hiding the existing ones
    fun showFragment(
        fragmentManager: FragmentManager?,
        @IdRes containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean,
        fragmentTag: String?,
        @AnimRes @AnimatorRes enter: Int,
        @AnimRes @AnimatorRes exit: Int,
        @AnimRes @AnimatorRes popEnter: Int,
        @AnimRes @AnimatorRes popExit: Int
    ) {
        fragmentManager?.beginTransaction()?.let {
            it.setCustomAnimations(enter, exit, popEnter, popExit)
            it.add(containerId, fragment, fragmentTag)

            // add to back-stack
            if (addToBackStack) {
                it.addToBackStack(fragmentTag)
            }

            // step1: hide all existing fragments
            val allFragments = fragmentManager.fragments
            // The manager's list is read before this transaction commits, so it holds only
            // fragments already added; if the target is among them it is hidden here and shown
            // again below, because operations run in the order queued.
            for (f in allFragments) {
                it.hide(f)
            }

            // step2: show target
            it.show(fragment)

            // The optional tag given to add is also the back-stack entry name, so one string
            // serves both lookups.
            it.commitAllowingStateLoss()
        }
    }

    // replace without retaining
    fun replaceFragment(
        fragmentManager: FragmentManager?,
        @IdRes containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean = true,
        fragmentTag: String? = null,
        @AnimRes @AnimatorRes enter: Int = 0,
        @AnimRes @AnimatorRes exit: Int = 0,
        @AnimRes @AnimatorRes popEnter: Int = 0,
        @AnimRes @AnimatorRes popExit: Int = 0
    ) {
        fragmentManager?.beginTransaction()?.let {
            it.setCustomAnimations(enter, exit, popEnter, popExit)
            // Replace removes every fragment in the container; with the default back-stack entry,
            // popping brings them back.
            it.replace(containerId, fragment, fragmentTag)

            // add to back-stack
            if (addToBackStack) {
                it.addToBackStack(fragmentTag)
            }

            it.commitAllowingStateLoss()
        }
    }
}
