/*
 * Sends a premium click one of two ways. When UserHelper.isTwoCAccount() is false, it opens the PC
 * plugin's no-interest dialog for the level and returns. Otherwise it shows a presale entrance of
 * the given type and records a click_go_premium action.
 */
@file:JvmName("PcLevelLessonAdapterKt")

package com.liulishuo.lingochamp.pc.adapter

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.utils.PresaleEntrance
import com.liulishuo.ui.fragment.BaseFragment
import navigation.AppNavigator

fun openPremiumOrStarMap(
    baseFragment: BaseFragment,
    level: Int,
    entranceType: EntranceType,
) {
    if (!UserHelper.isTwoCAccount()) {
        AppNavigator.getPCPlugin()
            .showNoInterestDialog(
                baseFragment.parentFragmentManager,
                level,
                "4",
            ) {}
        return
    }
    PresaleEntrance(baseFragment.requireContext(), entranceType).show()
    baseFragment.doUmsAction("click_go_premium")
}
