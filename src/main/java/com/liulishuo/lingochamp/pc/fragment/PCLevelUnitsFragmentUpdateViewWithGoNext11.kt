/*
 * A callback that shows the level unlock guide at most once per level index. It runs only when
 * premium interest is unlocked and the shared lastClickLessonIndex is 0. The IntRef is read on
 * each invocation.
 */
package com.liulishuo.lingochamp.pc.fragment

import account.LcAccount
import com.liulishuo.center.utils.PremiumInterestHelper
import kotlin.jvm.internal.Ref.IntRef

class PCLevelUnitsFragmentUpdateViewWithGoNext11 constructor(
    private val lastClickLessonIndex: IntRef,
    private val fragment: PCLevelUnitsFragment
): () -> Unit {
    override fun invoke() {
         if (PremiumInterestHelper.isInterestUnlocked() && lastClickLessonIndex.element == 0) {
             // 如果是刚解锁用户，触发解锁引导
             val key = "pc.object.level_unlock_guide${fragment.mLevelModel.index}"
        if (!LcAccount.instance.getBoolean2(key)) {
            // Storing the flag first means later calls skip the guide.
            LcAccount.instance.put(key, true)
            fragment.triggerUnlockGuide()
        }
    }
    }
}
