/*
 * The same logic as the GoNext11 callback. When premium interest is unlocked and the shared
 * lastClickLessonIndex currently holds 0, it triggers the fragment's unlock guide, at most once
 * per level index.
 */
package com.liulishuo.lingochamp.pc.fragment

import account.LcAccount
import com.liulishuo.center.utils.PremiumInterestHelper
import kotlin.jvm.internal.Ref.IntRef

class PCLevelUnitsFragmentUpdateViewWithGoNext6 constructor(
    private val lastClickLessonIndex: IntRef,
    private val fragment: PCLevelUnitsFragment
): () -> Unit {
    override fun invoke() {
        if (PremiumInterestHelper.isInterestUnlocked() && lastClickLessonIndex.element == 0) {
            // 如果是刚解锁用户，触发解锁引导
            val key = "pc.object.level_unlock_guide${fragment.mLevelModel.index}"
            if (!LcAccount.instance.getBoolean2(key)) {
                // The flag is stored before triggering, so repeated calls stay silent.
                LcAccount.instance.put(key, true)
                fragment.triggerUnlockGuide()
            }
        }
    }

}
