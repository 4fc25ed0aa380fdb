/*
 * A subscriber for one PcLessonLearningModel that caches each successful result through
 * PcLessonPosCache.
 */
package com.liulishuo.lingochamp.pc.fragment

import com.liulishuo.center.model.PcLessonLearningModel
import com.liulishuo.lingochamp.pc.util.PcLessonPosCache
import com.liulishuo.ui.subscriber.SilentSingleObserver

/**
 * 更新下次学习的lesson缓存
 */
class PCLevelUnitsFragmentOnLessonFinishNextStudyModel1:  SilentSingleObserver<PcLessonLearningModel>() {
    override fun onSuccess(t: PcLessonLearningModel) {
        // The base handler runs before the cache write.
        super.onSuccess(t)
        PcLessonPosCache.saveLearningLesson(t)
    }

}
