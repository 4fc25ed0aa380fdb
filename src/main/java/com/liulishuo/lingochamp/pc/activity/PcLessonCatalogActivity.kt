/*
 * Hosts the lesson catalog fragment and hands it this activity's intent extras. launch puts a
 * serialized level response model into those extras, under the key that reaches the fragment.
 */
package com.liulishuo.lingochamp.pc.activity

import android.os.Bundle

import com.liulishuo.lingochamp.pc.fragment.PcLessonCatalogFragment
import com.liulishuo.lingochamp.pc.model.PCLevelResponseModel
import com.liulishuo.ui.fragment.BaseActivity

class PcLessonCatalogActivity: BaseActivity() {

    override fun initView() {
        super.initView()

        replaceFragment(PcLessonCatalogFragment.newInstance(intent.extras), false)
    }

    companion object {
        fun launch(activity: BaseActivity, levelModel: PCLevelResponseModel) {
            activity.launchActivity(
                PcLessonCatalogActivity::class.java,
                Bundle().apply {
                    putSerializable("extra_level_response_model", levelModel)
                }
            )
        }
    }

}
