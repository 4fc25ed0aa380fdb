/*
 * Holds a device's list of A/B feature entries, empty by default.
 */
package com.liulishuo.lingochamp.model

import java.util.ArrayList

data class DeviceABListModel(
        var abs: ArrayList<DeviceABModel> = arrayListOf()
)
