package com.liulishuo.lingochamp.discover.viewholder

import com.liulishuo.lingochamp.discover.activity.DiscoverCategoryListActivity
import com.liulishuo.model.course.CategoryModel
import ums.UmsParam

// Click action for "see all": reports the click and opens the full category list.
internal class LingoSpeakCategorySeeAllAction(private val holder: DiscoverItemViewHolder) :
  () -> Unit {
  override fun invoke() {
    // The click is reported before the launch, so it is logged even if launching fails.
    DiscoverItemViewHolder.getFragment(holder).doUmsAction("click_see_all", UmsParam("type", "category"))
    DiscoverCategoryListActivity.start(
      DiscoverItemViewHolder.getFragment(holder).getBaseActivity(),
      DiscoverItemViewHolder.getItems(holder) as List<CategoryModel>
    )
  }
}
