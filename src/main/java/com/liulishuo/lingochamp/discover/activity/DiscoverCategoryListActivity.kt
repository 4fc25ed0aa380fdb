/*
 * Shows a list of categories: start packs them into the launch bundle, and initView passes those
 * extras to the list fragment.
 */
package com.liulishuo.lingochamp.discover.activity

import android.os.Bundle
import com.liulishuo.lingochamp.discover.fragment.DiscoverCategoryListFragment
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.ui.fragment.BaseActivity

class DiscoverCategoryListActivity : BaseActivity() {

    companion object ActivityLauncher {
        fun start(activity: BaseActivity, categoryList: List<CategoryModel>?) {
            // A null list launches nothing, while an empty list still opens the screen.
            categoryList?.let {
                activity.launchActivity(DiscoverCategoryListActivity::class.java, Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList takes
                    // that type, not List.
                    putParcelableArrayList(
                        "category_list",
                        ArrayList(it)
                    )
                })
            }
        }
    }

    override fun initView() {
        super.initView()
        replaceFragment(DiscoverCategoryListFragment.newInstance(intent.extras), false)
    }
}
