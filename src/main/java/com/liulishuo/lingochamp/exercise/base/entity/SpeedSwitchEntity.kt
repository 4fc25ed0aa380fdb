/*
 * Controls a speed toggle switch and its optional pop tip: the switch starts hidden and disabled,
 * show and dismiss flip its visibility and reset it to unchecked, and each toggle change is
 * forwarded to the callback and then hides the tip. Enabling is kept apart from showing, so
 * callers must call setSwitchEnabled themselves.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.liulishuo.lingochamp.ui.widget.PopMessageLayout
import com.liulishuo.lingochamp.ui.widget.Switcher
import common.FeatureToggle
import res.ViewIds
import app.core.contract.OptionController
import rx.Completable
import rx.Observable

class SpeedSwitchEntity(
    private val container: View,
    private val switch: Switcher,
    private var onToggleChanged: ((Boolean) -> Unit)?
): OptionController {
    init {
        switch.visibility = View.GONE
        switch.isEnabled = false
        switch.onToggleChangeListener = {
            onToggleChanged?.invoke(it)
            hideSpeedTip()
        }
    }

    private fun showPopMessage() {
        if (FeatureToggle.instance.isPopMessageEnabled) {
            // After the first inflate the ViewStub replaces itself, so later lookups return null
            // and the tip is searched for in container instead.
            val root = container.findViewById<ViewStub?>(ViewIds.speedTipStub)?.inflate() ?: container
            root.findViewById<PopMessageLayout>(ViewIds.speedTip).apply {
                orientation = LinearLayout.VERTICAL
                visibility = View.VISIBLE
            }
        }
    }

    override fun show(): Observable<Boolean?> = Completable.fromAction {
        switch.visibility = View.VISIBLE
        switch.resetToUnchecked()
        showPopMessage()
    }.toObservable()

    override fun dismiss(): Observable<Boolean?> = Completable.fromAction {
        with(switch) {
            hideSpeedTip()
            visibility = View.GONE
            resetToUnchecked()
        }
    }.toObservable()

    fun setSwitchEnabled(enabled: Boolean) {
        switch.isEnabled = enabled
    }

    private fun hideSpeedTip() {
        // Null-safe, since the tip may never have been inflated.
        container.findViewById<View?>(ViewIds.speedTip)?.visibility = View.GONE
    }
}
