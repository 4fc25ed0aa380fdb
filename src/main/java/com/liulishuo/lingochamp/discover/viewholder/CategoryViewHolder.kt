/*
 * Binds one category card in a RecyclerView and turns a tap on it into an analytics action plus
 * navigation to that category's course list. bind stores the model, and the click listener
 * registered at construction reads it later, so a tap before any bind only records the view click.
 * A category whose key is "TopSelect" gets a larger, start-aligned title with the cover overlay
 * hidden; every other category gets a centered title with the overlay shown.
 */
package com.liulishuo.lingochamp.discover.viewholder

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.discover.activity.DiscoverCourseListActivity
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.widget.RoundImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import image.loader.ImageLoaderHelper
import ums.UmsParam
import res.ViewIds
import java.util.Locale

class CategoryViewHolder(
  itemView: View, umsFragment: BaseFragmentNoLeak
) : RecyclerView.ViewHolder(itemView) {
  private val coverImage: RoundImageView = itemView.findViewById(ViewIds.img_category)
  private val coverView = itemView.findViewById<View>(ViewIds.img_cover)
  private val nameText = itemView.findViewById<TextView>(ViewIds.tv_category_name)
  /**
   * Null until bind runs; onCategoryClick reports and navigates only when it is set.
   */
  private var category: CategoryModel? = null

  init {
    itemView.setOnClickListener { onCategoryClick(umsFragment, it) }
  }

  @SensorsDataInstrumented
  private fun onCategoryClick(umsFragment: BaseFragmentNoLeak, view: View) {
    category?.let {
      umsFragment.doUmsAction(
        "click_category",
        UmsParam("category_key", it.key.lowercase(Locale.getDefault()))
      )
      DiscoverCourseListActivity.start(
        umsFragment.getBaseActivity(),
        it
      )
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  fun bind(categoryModel: CategoryModel) {
    this.category = categoryModel
    ImageLoaderHelper.load(coverImage, categoryModel.coverUrl)
    nameText.text = categoryModel.nonNullLocalizedName

    // Every styled property is set in both branches, so a recycled holder never keeps the previous
    // card's look.
    if (categoryModel.key == "TopSelect") {
      coverView.visibility = View.GONE
      nameText.textSize = 18f
      nameText.gravity = Gravity.START
    } else {
      coverView.visibility = View.VISIBLE
      nameText.textSize = 16f
      nameText.gravity = Gravity.CENTER
    }
  }
}
