/*
 * An hour and minute picker built from two NumberPickerView wheels inflated from a layout. init
 * fills 24 hour labels and 60 minute labels, all zero-padded. Each wheel is bound to its labels
 * with a range from 0 to size minus 1. A change on either wheel is passed to valueChangedListener
 * as the hour and the minute.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import app.res.LayoutRes
import res.ViewIds

class OrdinaryTimePicker(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    private val hourWheel: NumberPickerView
    private val minuteWheel: NumberPickerView
    private val hourValues = arrayOfNulls<String>(24)
    private val minuteValues = arrayOfNulls<String>(60)
    private var valueChangedListener: ((Int, Int) -> Unit)? = null



    init {
        for (i in 0..23) {
            // Values below 10 get a leading zero, so 5 shows as 05 while 23 shows as 23.
            hourValues[i] = if (i < 10) {
                "0$i"
            } else {
                i.toString()
            }
        }

        for (i in 0..59) {
            minuteValues[i] = if (i < 10) {
                "0$i"
            } else {
                i.toString()
            }
        }
        orientation = LinearLayout.HORIZONTAL
        inflate(context, LayoutRes.view_ordinary_time_picker, this)
        hourWheel = findViewById(ViewIds.hour_wheel)
        minuteWheel = findViewById(ViewIds.minute_wheel)
        hourWheel.run {
            displayedValues = hourValues
            minValue = 0
            maxValue = hourValues.size - 1

            // Reports the new hour together with the minute wheel's current value, so the listener
            // gets both parts on every change.
            setOnValueChangedListener { _, _, newVal ->
                valueChangedListener?.invoke(newVal, minuteWheel.value)
            }
        }
        minuteWheel.run {
            displayedValues = minuteValues
            minValue = 0
            maxValue = minuteValues.size - 1

            // Mirrors the hour wheel: the hour wheel's current value is read here, so the argument
            // order stays hour, then minute.
            setOnValueChangedListener { _, _, newVal ->
                valueChangedListener?.invoke(hourWheel.value, newVal)
            }
        }

    }

    fun setSelectedColor(color: Int) {
        hourWheel.setSelectedTextColor(color)
        minuteWheel.setSelectedTextColor(color)
    }

}
