/*
 * Holds a single master notification switch, off by default.
 */
package com.liulishuo.lingochamp.mine.model

data class NotifySwitchModel(
        var masterSwitch : Boolean = false
)
