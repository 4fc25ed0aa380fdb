/*
 * A singleton no-argument callback whose invocation does nothing.
 */
package com.liulishuo.lingochamp.pc.fragment

object PCLevelUnitsFragmentUpdateViewWithGoNext12: () -> Unit {
    override fun invoke() {

    }

}
