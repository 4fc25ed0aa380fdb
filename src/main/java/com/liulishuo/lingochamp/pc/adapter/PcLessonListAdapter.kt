/*
 * Gives each list item an integer view type by its model class, then builds the matching
 * view-holder delegate for the expandable recycler adapter. resolveViewType and
 * createViewHolderDelegate share the numbering 0 to 3: unit title, level test, lesson collection
 * and catalog lesson. A change to one must be mirrored in the other. The fragment, the fragment
 * manager and the level index go only to the level-test and catalog-lesson delegates.
 */
package com.liulishuo.lingochamp.pc.adapter

import androidx.fragment.app.FragmentManager
import com.liulishuo.lingochamp.pc.model.PcCatalogLessonModel
import com.liulishuo.lingochamp.pc.model.PcLessonCollectModel
import com.liulishuo.lingochamp.pc.model.PcLevelTestModel
import com.liulishuo.lingochamp.pc.model.PcUnitTitleModel
import com.liulishuo.lingochamp.pc.viewholder.PcCatalogLessonVH
import com.liulishuo.lingochamp.pc.viewholder.PcLessonCollectViewHolder
import com.liulishuo.lingochamp.pc.viewholder.PcLevelTestVH
import com.liulishuo.lingochamp.pc.viewholder.PcUnitTitleVH
import com.liulishuo.ui.fragment.BaseFragment
import holder.ViewHolderDelegate
import app.expandable.ExpandableRecyclerAdapter

class PcLessonListAdapter(
    private val fragment: BaseFragment,
    private val dataList: List<Any>?,
    private val levelIndex: Int,
    private val fragmentManager: FragmentManager
) : ExpandableRecyclerAdapter(dataList) {

    /**
     * viewType is compared with Int literals, so only the values from resolveViewType pick a
     * delegate, and null or any other value gets a unit title. Example: a PcLevelTestModel
     * resolves to 1 and gets PcLevelTestVH.
     */
    override fun createViewHolderDelegate(viewType: Any?): ViewHolderDelegate<Any> {
        return viewType.let {
            if (it == 0) return@let PcUnitTitleVH() as ViewHolderDelegate<Any>
            else if (it == 1) return@let PcLevelTestVH(fragment, levelIndex, fragmentManager) as ViewHolderDelegate<Any>
            else if (it == 2) return@let PcLessonCollectViewHolder()
            else if (it == 3) return@let PcCatalogLessonVH(fragment, fragmentManager, levelIndex) as ViewHolderDelegate<Any>
            else return@let PcUnitTitleVH() as ViewHolderDelegate<Any>
        }
    }

    /**
     * Classes are checked in order; null or an unrecognised item falls back to 0.
     */
    override fun resolveViewType(item: Any?): Any {
        return if (item is PcUnitTitleModel) 0
        else if (item is PcLevelTestModel) 1
        else if (item is PcLessonCollectModel) 2
        else if (item is PcCatalogLessonModel) 3
        else 0
    }

    companion object {
    }
}
