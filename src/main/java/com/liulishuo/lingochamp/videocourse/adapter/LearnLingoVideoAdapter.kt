/*
 * Paged list adapter that mixes four row kinds, chosen by each item's type: 10 selector, 11
 * course, 12 PT and 13 add-course. The fragment is passed to the PT and add-course holders, and
 * the selector holder reports its data through dataLoadedCallback. The diff treats any two items
 * of the same type as the same item.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import com.liulishuo.center.viewholder.LearnAddCourseVH
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.model.LearnLingoVideoItemModel
import com.liulishuo.lingochamp.videocourse.viewholder.LingoVideoCourseVH
import com.liulishuo.lingochamp.videocourse.viewholder.LingoVideoPTVH
import com.liulishuo.lingochamp.videocourse.viewholder.SelectorViewHolder
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import selector.SelectorItem

class LearnLingoVideoAdapter(
  retryCallback: RetryCallback,
  private val baseFragment: BaseFragmentNoLeak,
  private val dataLoadedCallback: ((summary: List<SelectorItem>) -> Unit)?
): BasePagedListAdapter<LearnLingoVideoItemModel>(retryCallback, DIFF_CALLBACK) {

  private var category:String? = null

  companion object {
    /**
     * Identity is by type alone, so two course rows of type 11 count as the same item and only
     * equals decides whether a row is rebound.
     */
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LearnLingoVideoItemModel>() {
      override fun areContentsTheSame(oldItem: LearnLingoVideoItemModel, newItem: LearnLingoVideoItemModel): Boolean {
        return oldItem == newItem
      }

      override fun areItemsTheSame(oldItem: LearnLingoVideoItemModel, newItem: LearnLingoVideoItemModel): Boolean {
        return oldItem.type == newItem.type
      }
    }
  }

  /**
   * A null item, such as a paging placeholder, throws here instead of getting a placeholder view
   * type.
   */
  override fun getContentViewType(position: Int): Int {
    getItem(position)?.let {
      return it.type
    }?: kotlin.run {
      throw IllegalArgumentException("Null LearnLingoVideoItemModel in position $position")
    }
  }

  /**
   * Null items are skipped, and the add-course holder for type 13 gets no bind call at all.
   */
  override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    getItem(position)?.let {
      when(holder) {
        is SelectorViewHolder -> holder.bindData(it)
        is LingoVideoCourseVH -> holder.bind(it)
        is LingoVideoPTVH -> holder.updateVisibility()
      }
    }
  }

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when(viewType) {
      10 -> SelectorViewHolder(parent, dataLoadedCallback)
      // The category is read when the holder is created, so setCategory only affects course
      // holders created after it.
      11 -> LingoVideoCourseVH(parent, category.orEmpty())
      12 -> LingoVideoPTVH(parent, baseFragment)
      13 -> LearnAddCourseVH(parent).apply { setupWithLingoVideo(AppContext.getString(R.string.vc_learn_lingo_video_empty), baseFragment) }
      else -> throw IllegalArgumentException("un expect view type with $viewType")
    }
  }

  fun setCategory(category:String?) {
      this.category = category
  }
}
